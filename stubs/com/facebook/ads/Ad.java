/* Stand-in for the banner ad SDK's Ad, with only what Output uses; no ad network is reached. */
package com.facebook.ads;

/**
 * The SDK's Ad declares loadAd and destroy; this one declares none.
 */
public interface Ad
{
}
