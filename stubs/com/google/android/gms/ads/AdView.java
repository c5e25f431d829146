/*
 * Stand-in for the ad SDK's banner view: no ad service is reached. A load shows a blank
 * placeholder banner, and destroy() clears it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Extends TextView, whereas the SDK's AdView is a ViewGroup.
 */
public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        setText("Ad");
    }

    public void destroy() {
        setText(null);
    }
}
