/*
 * Exposes an interstitial ad whose every call, from listener and unit id to load, show and the
 * Bundle, is forwarded to one but instance built from the context in the constructor. The wrapper
 * keeps no state of its own beyond that reference, so loading, showing and listener delivery all
 * happen inside but.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.RequiresPermission;

import com.google.android.gms.ads.reward.a;
import com.google.android.gms.ads.reward.d;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.brk;
import com.google.android.gms.internal.ads.but;

/**
 * Thin wrapper; each call goes to the held but instance.
 */
public final class InterstitialAd {
    private final but a;

    public InterstitialAd(Context context) {
        this.a = new but(context);
        // The null check runs only after but has been built from the context.
        Preconditions.checkNotNull(context, "Context cannot be null");
    }

    /**
     * The listener is also registered as brk when it implements it; null clears both
     * registrations.
     */
    public final void setAdListener(AdListener adListener) {
        // The listener always goes to the plain setter; the brk setter is called only for a brk
        // listener or for null.
        this.a.a(adListener);
        if (adListener != null && (adListener instanceof brk)) {
            this.a.a((brk) adListener);
        } else if (adListener == null) {
            this.a.a((brk) null);
        }
    }

    @RequiresPermission("android.permission.INTERNET")
    public final void loadAd(AdRequest request) {
        // The request is converted with a() before being passed on.
        this.a.a(request.a());
    }

    public final void a(a rewardListener) {
        this.a.a(rewardListener);
    }

    public final void a(d rewardCallback) {
        this.a.a(rewardCallback);
    }

    public final void setAdUnitId(String adUnitId) {
        this.a.a(adUnitId);
    }

    public final void a(boolean enabled) {
        this.a.a(enabled);
    }

    public final boolean isLoaded() {
        return this.a.a();
    }

    public final void show() {
        this.a.c();
    }

    public final void b(boolean enabled) {
        this.a.b(enabled);
    }

    /**
     * Returns whatever Bundle but's b() gives, without copying it here.
     */
    public final Bundle c() {
        return this.a.b();
    }
}
