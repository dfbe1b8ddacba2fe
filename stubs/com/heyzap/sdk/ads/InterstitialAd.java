// Stand-in for Heyzap interstitials (ad services are not rebuilt here): a fetch makes the tag's ad
// available at once; display shows it and closes it straight away, using it up.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class InterstitialAd
{
    private static final Set<String> available = new HashSet<String>();
    private static HeyzapAds.OnStatusListener listener;

    public static void setOnStatusListener(HeyzapAds.OnStatusListener statusListener)
    {
        listener = statusListener;
    }

    public static void fetch(String tag)
    {
        available.add(tag);
        if (listener != null)
            listener.onAvailable(tag);
    }

    public static boolean isAvailable(String tag)
    {
        return available.contains(tag);
    }

    /**
     * This stub fires onShow and onHide together with no ad shown, while Heyzap calls onHide only
     * once the ad closes.
     */
    public static void display(Activity activity, String tag)
    {
        if (!available.remove(tag))
        {
            if (listener != null)
                listener.onFailedToShow(tag);
            return;
        }
        Log.i("Heyzap", "interstitial shown for " + tag);
        if (listener != null)
        {
            listener.onShow(tag);
            listener.onHide(tag);
        }
    }
}
