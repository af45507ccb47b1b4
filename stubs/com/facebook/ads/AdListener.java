/* Stand-in for the banner ad SDK's AdListener, with only what Output uses; no ad network is reached. */
package com.facebook.ads;

public interface AdListener
{
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
