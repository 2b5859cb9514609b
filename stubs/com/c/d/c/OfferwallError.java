// Stand-in for the error type of the bundled ad SDK (com.c.*): the error an offerwall load
// reports, a message and its source.
package com.c.d.c;

public class OfferwallError {

    private final String message;
    private final String source;

    public OfferwallError(String message, String source) {
        this.message = message;
        this.source = source;
    }

    @Override
    public String toString() {
        return source + ": " + message;
    }
}
