/* Stand-in for the banner ad SDK's AdSize, with only what Output uses; no ad network is reached. */
package com.facebook.ads;

/**
 * The SDK also has BANNER_HEIGHT_90 and RECTANGLE_HEIGHT_250; this enum does not.
 */
public enum AdSize
{
    BANNER_HEIGHT_50
}
