/* Stand-in for the ad SDK's internal click listener type, which InterstitialAd checks for. */
package com.google.android.gms.internal.ads;

public interface brk {
}
