// Stand-in for ErrorFactory of the bundled ad SDK (com.c.*): the errors an offerwall load reports.
package com.c.d.g;

import com.c.d.c.OfferwallError;

public class ErrorFactory {

    public static OfferwallError createError(String message, String source) {
        return new OfferwallError(message, source);
    }

    public static OfferwallError noConnectionError() {
        return createError("No internet connection", "Offerwall");
    }

    public static OfferwallError noResultError() {
        return createError("No offerwall result", "Offerwall");
    }

    public static OfferwallError genericError() {
        return createError("Something went wrong", "Offerwall");
    }
}
