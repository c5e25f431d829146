/*
 * Stand-in for the ad SDK's ad request: it carries no targeting, and a() hands on the request
 * itself to the interstitial's stand-in core.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    public AdRequest a() {
        return this;
    }

    /**
     * Unlike the SDK's Builder, has no setters such as addKeyword.
     */
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
