/*
 * Stand-in for the StartApp ad SDK (ad services are not rebuilt here): it shows no ad.
 */
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * An empty banner layout that loads nothing and takes no room.
 */
public class Banner extends FrameLayout {

    public Banner(Context context) {
        super(context);
    }
}
