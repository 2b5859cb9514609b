// Stand-in for AdapterListener of the bundled ad SDK (com.c.*): listens to an offerwall adapter.
package com.c.d.d;

public interface AdapterListener {
}
