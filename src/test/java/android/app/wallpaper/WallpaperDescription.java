// Stand-in for the API 36 class that Robolectric 4.18.1's wallpaper shadow names and SDK 35 lacks.
package android.app.wallpaper;

/**
 * Declares the type only; being final and without members, it adds no behaviour.
 */
public final class WallpaperDescription {
}
