/* Stand-in for the ad SDK's initialisation settings: nothing sets any here. */
package com.google.android.gms.internal.ads;

public final class bux {
}
