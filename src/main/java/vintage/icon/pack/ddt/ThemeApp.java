/*
 * At process start, creates the shared IabHelper in purchaseChecker and starts a background
 * download of the wallpaper feed named by R.string.wallpaper_feed.
 */
package vintage.icon.pack.ddt;

import android.app.Application;

import vintage.icon.pack.ddt.core.wallpaper.WallpaperCache;
import vintage.icon.pack.ddt.util.iab.IabHelper;

public class ThemeApp extends Application {
    public static IabHelper purchaseChecker;

    @Override
    public void onCreate() {
        super.onCreate();
        purchaseChecker = new IabHelper();
        WallpaperCache.load(getString(R.string.wallpaper_feed));
    }
}
