// Replacement for Google Analytics' hit builders (see GoogleAnalytics): each builds the
// parameters of one hit.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class HitBuilders
{
    public static class AppViewBuilder
    {
        /**
         * Keys here lack the leading ampersand that Google Analytics' own builders put on hit
         * parameters, such as &t and &ec.
         */
        public Map<String, String> build()
        {
            Map<String, String> hit = new LinkedHashMap<String, String>();
            hit.put("t", "screenview");
            return hit;
        }
    }

    public static class EventBuilder
    {
        private final Map<String, String> hit = new LinkedHashMap<String, String>();

        public EventBuilder setCategory(String category)
        {
            hit.put("ec", category);
            return this;
        }

        public EventBuilder setAction(String action)
        {
            hit.put("ea", action);
            return this;
        }

        public EventBuilder setLabel(String label)
        {
            hit.put("el", label);
            return this;
        }

        public EventBuilder setValue(long value)
        {
            hit.put("ev", Long.toString(value));
            return this;
        }

        public Map<String, String> build()
        {
            Map<String, String> built = new LinkedHashMap<String, String>(hit);
            built.put("t", "event");
            return built;
        }
    }
}
