/*
 * Static flags shared across screens and activities; they last for the process and change only by
 * direct assignment.
 */
package vintage.icon.pack.ddt.core.icon;

public class IconPrefs {
    /** A launcher asked for an icon: the next icon tapped goes back to it. */
    public static boolean iconPending;
    /** The icon list has been loaded once. */
    public static boolean iconEnabled;
}
