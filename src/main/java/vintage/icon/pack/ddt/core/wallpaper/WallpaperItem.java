/*
 * Serializable pair of a wallpaper's name and image URL, both final and set once by the
 * constructor.
 */
package vintage.icon.pack.ddt.core.wallpaper;

import java.io.Serializable;

public class WallpaperItem implements Serializable {
    public final String name;
    /** The image URL. */
    public final Serializable data;

    public WallpaperItem(String name, String url) {
        this.name = name;
        this.data = url;
    }
}
