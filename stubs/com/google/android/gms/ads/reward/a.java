/* Stand-in for the ad SDK's rewarded-video listener type, which InterstitialAd takes. */
package com.google.android.gms.ads.reward;

public interface a {
}
