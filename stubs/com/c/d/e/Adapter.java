// Stand-in for Adapter of the bundled ad SDK (com.c.*): an offerwall adapter.
package com.c.d.e;

public interface Adapter {
}
