/*
 * Stand-in for the StartApp ad SDK (ad services are not rebuilt here): it shows no ad.
 */
package com.startapp.sdk.adsbase;

public class Ad {
}
