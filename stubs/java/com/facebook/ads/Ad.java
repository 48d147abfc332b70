/*
 * Stand-in for the Audience Network ad SDK (ad services are not rebuilt here): it shows no ad.
 */
package com.facebook.ads;

public interface Ad {
}
