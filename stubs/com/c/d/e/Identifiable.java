// Stand-in for Identifiable of the bundled ad SDK (com.c.*): something known by its name.
package com.c.d.e;

public interface Identifiable {

    String getName();
}
