/*
 * Stand-in for the banner ad SDK's AdView, with only what Output uses. No ad network is reached:
 * loadAd() fails, posted to the main thread, to the listener set by then.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad
{
    private AdListener adListener;

    /**
     * placementId and adSize are ignored here, unlike the SDK, which uses them to request and size
     * the ad.
     */
    public AdView(Context context, String placementId, AdSize adSize)
    {
        super(context);
    }

    public void setAdListener(AdListener adListener)
    {
        this.adListener = adListener;
    }

    public void destroy()
    {
        adListener = null;
    }

    public void loadAd()
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                if (adListener != null)
                {
                    adListener.onError(AdView.this, new AdError("No ad network is reachable"));
                }
            }
        });
    }
}
