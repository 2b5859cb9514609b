// Stand-in for OfferwallAdapter of the bundled ad SDK (com.c.*): the error an offerwall load
// reports, a message and its source.
package com.c.d.c;

public class OfferwallAdapter {

    private final String message;
    private final String source;

    public OfferwallAdapter(String message, String source) {
        this.message = message;
        this.source = source;
    }

    @Override
    public String toString() {
        return source + ": " + message;
    }
}
