/*
 * Keeps one shared Analytics object that hands out a single Tracker per TrackerType, created on
 * first request and reused afterwards.
 */
package vintage.icon.pack.ddt;

import com.google.android.gms.analytics.Tracker;

import java.util.EnumMap;
import java.util.Map;

public class Analytics {
    public enum TrackerType { APP }

    private static final Analytics instance = new Analytics();
    private final Map<TrackerType, Tracker> trackers = new EnumMap<>(TrackerType.class);

    public static Analytics getInstance() {
        return instance;
    }

    /**
     * Synchronized so two threads asking at once cannot each create a Tracker for the same type.
     */
    public synchronized Tracker getTracker(TrackerType type) {
        if (!trackers.containsKey(type)) {
            trackers.put(type, new Tracker());
        }
        return trackers.get(type);
    }
}
