/*
 * Parses the "theme" preference, stored as a string; unset gives 0, a non-numeric value throws
 * NumberFormatException.
 */
package vintage.icon.pack.ddt.util;

import android.content.Context;
import android.preference.PreferenceManager;

public class ThemeUtil {
    /** The theme setting: 0 light, 1 dark. */
    public static int getTheme(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("theme", "0"));
    }
}
