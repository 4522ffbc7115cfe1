/*
 * Downloads a JSON feed on a new thread and publishes the parsed WallpaperItem list in the
 * volatile static wallpapers, which other threads read. feed holds the last URL passed to load, so
 * a retry can reuse it and an older load can tell it has been superseded. Each item's url is
 * resolved against the feed URL, so a relative img/a.jpg lands in the feed's own directory.
 */
package vintage.icon.pack.ddt.core.wallpaper;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/** The wallpaper feed: a JSON list of {name, url}, the urls relative to the feed. */
public class WallpaperCache {
    /**
     * Null until a load succeeds; each success assigns a whole new list, so a reader sees either
     * the old list or the new one.
     */
    public static volatile ArrayList<WallpaperItem> wallpapers;
    /** The feed's URL, for loading it again. */
    public static String feed;

    /** Loads the feed in the background; wallpapers stays as it is when that fails, the feed is empty or a newer load began. */
    public static Thread load(final String url) {
        feed = url;
        Thread thread = new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                // The \A delimiter makes next() return the whole stream as one string.
                JSONArray list = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                ArrayList<WallpaperItem> items = new ArrayList<>();
                for (int n = 0; n < list.length(); n++) {
                    JSONObject item = list.getJSONObject(n);
                    items.add(new WallpaperItem(item.getString("name"), new URL(new URL(url), item.getString("url")).toString()));
                }
                if (!items.isEmpty() && url.equals(feed)) {
                    wallpapers = items;
                }
            } catch (Exception e) {
                Log.w("WallpaperCache", "feed not loaded: " + e);
            }
        });
        thread.start();
        return thread;
    }
}
