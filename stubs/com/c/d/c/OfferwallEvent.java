// Stand-in for OfferwallEvent of the bundled ad SDK (com.c.*): an event handed to adapters.
package com.c.d.c;

public class OfferwallEvent {
}
