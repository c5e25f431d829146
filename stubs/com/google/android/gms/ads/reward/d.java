/* Stand-in for the ad SDK's reward callback type, which InterstitialAd takes. */
package com.google.android.gms.ads.reward;

public interface d {
}
