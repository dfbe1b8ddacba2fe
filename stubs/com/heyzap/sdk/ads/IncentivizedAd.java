// Stand-in for Heyzap incentivized videos (ad services are not rebuilt here): a fetch makes the
// tag's video available at once; display plays it, using it up.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class IncentivizedAd
{
    private static final Set<String> available = new HashSet<String>();

    /**
     * Makes the video available at once, with no network request or callbacks.
     */
    public static void fetch(String tag)
    {
        available.add(tag);
    }

    public static boolean isAvailable(String tag)
    {
        return available.contains(tag);
    }

    public static void display(Activity activity, String tag)
    {
        if (available.remove(tag))
            Log.i("Heyzap", "incentivized video shown for " + tag);
    }
}
