// Stand-in for ErrorFactory of the bundled ad SDK (com.c.*): the errors an offerwall load reports.
package com.c.d.g;

import com.c.d.c.OfferwallAdapter;

public class ErrorFactory {

    public static OfferwallAdapter createError(String message, String source) {
        return new OfferwallAdapter(message, source);
    }

    public static OfferwallAdapter noConnectionError() {
        return createError("No internet connection", "Offerwall");
    }

    public static OfferwallAdapter noResultError() {
        return createError("No offerwall result", "Offerwall");
    }

    public static OfferwallAdapter genericError() {
        return createError("Something went wrong", "Offerwall");
    }
}
