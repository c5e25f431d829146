/* Stand-in for the ad SDK's initialiser: it reaches no ad service, so there is nothing to set up. */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class buu {
    private static final buu instance = new buu();

    public static buu a() {
        return instance;
    }

    public void a(Context context, String appId, bux settings) {
    }
}
