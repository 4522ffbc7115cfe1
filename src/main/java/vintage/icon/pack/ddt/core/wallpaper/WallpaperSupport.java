/*
 * Reports wallpapers as available only when the connectivity service has an active network that is
 * connected; no active network at all counts as unsupported.
 */
package vintage.icon.pack.ddt.core.wallpaper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class WallpaperSupport {
    /** The wallpapers come from the feed: the device must be connected. */
    public static boolean isSupported(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
