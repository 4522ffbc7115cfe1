/*
 * One process-wide flag; WallpaperFragment clears it when it answers the request.
 */
package vintage.icon.pack.ddt.core.wallpaper;

public class WallpaperState {
    /** Set while answering a set-wallpaper request. */
    public static boolean wallpaperPending;
}
