/* Stand-in for the ad SDK's wrapper that hands a video controller its lifecycle callbacks. */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.j;

public final class bvl {
    public final j.a callbacks;

    public bvl(j.a callbacks) {
        this.callbacks = callbacks;
    }
}
