// Stand-in for OfferwallListener of the bundled ad SDK (com.c.*): listens to the offerwall.
package com.c.d.e;

public interface OfferwallListener {
}
