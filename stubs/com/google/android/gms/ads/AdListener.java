/* Stand-in for the ad SDK's ad listener type, which InterstitialAd takes. */
package com.google.android.gms.ads;

/**
 * Unlike the SDK's AdListener, declares no callbacks such as onAdLoaded.
 */
public abstract class AdListener {
}
