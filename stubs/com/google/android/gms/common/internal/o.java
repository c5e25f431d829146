/* Stand-in for Google Play services' precondition helper: the null check its callers describe. */
package com.google.android.gms.common.internal;

public final class o {

    public static <T> T a(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
