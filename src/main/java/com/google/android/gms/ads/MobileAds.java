/*
 * Starts the mobile ads SDK by handing the context, app id and optional settings to the shared
 * object returned by buu.a(). Settings only carries a bux for that call.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.support.annotation.RequiresPermission;

import com.google.android.gms.internal.ads.buu;
import com.google.android.gms.internal.ads.bux;

public class MobileAds {

    public static final class Settings {
        private bux a;

        final bux a() {
            return this.a;
        }
    }

    @RequiresPermission("android.permission.INTERNET")
    public static void initialize(Context context, String appId) {
        // Same as passing null settings, so no bux reaches buu.
        initialize(context, appId, null);
    }

    /**
     * settings may be null; only its inner bux is passed on.
     */
    @Deprecated
    @RequiresPermission("android.permission.INTERNET")
    public static void initialize(Context context, String appId, Settings settings) {
        buu.a().a(context, appId, settings == null ? null : settings.a());
    }
}
