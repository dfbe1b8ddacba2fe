// Replacement for Google Analytics' tracker (see GoogleAnalytics): send adds the tracking id and
// the current screen name to the hit and dispatches it to the log as a URL-encoded payload.
package com.google.android.gms.analytics;

import android.net.Uri;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Tracker
{
    private final String trackingId;
    private String screenName;

    Tracker(String trackingId)
    {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName)
    {
        this.screenName = screenName;
    }

    /** No advertising id is had here, so there is nothing to collect. */
    public void enableAdvertisingIdCollection(boolean enabled)
    {
    }

    /**
     * The real tracker also adds a client id and device fields; here the payload holds only v,
     * tid, cd and the builder's keys.
     */
    public void send(Map<String, String> params)
    {
        Map<String, String> hit = new LinkedHashMap<String, String>();
        hit.put("v", "1");
        hit.put("tid", trackingId);
        if (screenName != null)
            hit.put("cd", screenName);
        hit.putAll(params);
        StringBuilder payload = new StringBuilder();
        for (Map.Entry<String, String> e : hit.entrySet())
        {
            if (payload.length() > 0)
                payload.append('&');
            payload.append(e.getKey()).append('=').append(Uri.encode(e.getValue()));
        }
        Log.i("GoogleAnalytics", payload.toString());
    }
}
