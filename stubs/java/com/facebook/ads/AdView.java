/*
 * Stand-in for the Audience Network ad SDK (ad services are not rebuilt here): it shows no ad.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * An empty banner layout that loads nothing and takes no room.
 */
public class AdView extends FrameLayout implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
