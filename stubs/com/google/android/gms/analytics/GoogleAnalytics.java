// Replacement for Google Analytics (play-services-analytics is not served here): trackers build
// and dispatch real hits, but the collection server can't be had, so each hit is written to the
// log under the tag "GoogleAnalytics" instead of being sent.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics
{
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context)
    {
        if (instance == null)
            instance = new GoogleAnalytics();
        return instance;
    }

    public Tracker newTracker(String trackingId)
    {
        return new Tracker(trackingId);
    }
}
