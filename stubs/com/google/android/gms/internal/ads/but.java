/*
 * Stand-in for the ad SDK's interstitial core behind InterstitialAd: no ad service is reached. It
 * keeps the ad unit, a load request with an ad unit set gives a blank ad, and show() uses it up.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.reward.a;
import com.google.android.gms.ads.reward.d;

public final class but {
    private String adUnitId;
    private boolean loaded;

    public but(Context context) {
    }

    public void a(AdListener adListener) {
    }

    public void a(brk clickListener) {
    }

    public void a(AdRequest request) {
        loaded = adUnitId != null;
    }

    public void a(a rewardListener) {
    }

    public void a(d rewardCallback) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(boolean immersive) {
    }

    public boolean a() {
        return loaded;
    }

    public void b(boolean enabled) {
    }

    public Bundle b() {
        return new Bundle();
    }

    public void c() {
        loaded = false;
    }
}
