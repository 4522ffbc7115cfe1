// Stand-in for Google Analytics' HitBuilders (shrunk names): builds an event hit.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class f {
    /** The event hit builder. */
    public static class a {
        private final Map<String, String> hit = new HashMap<>();

        public a(String category, String action) {
            hit.put("&t", "event");
            hit.put("&ec", category);
            hit.put("&ea", action);
        }

            public a a(String label) {
            hit.put("&el", label);
            return this;
        }

            public Map<String, String> a() {
            return new HashMap<>(hit);
        }
    }
}
