/*
 * Stand-in for the Audience Network ad SDK (ad services are not rebuilt here): it shows no ad.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
