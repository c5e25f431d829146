/* Stand-in for the ad SDK's wrapper that hands a video controller its lifecycle callbacks. */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.VideoController;

public final class bvl {
    public final VideoController.VideoLifecycleCallbacks callbacks;

    public bvl(VideoController.VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }
}
