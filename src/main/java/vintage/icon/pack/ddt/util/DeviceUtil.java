/*
 * Reports a large screen when the system configuration's size bucket is LARGE or bigger, read from
 * system resources rather than an app context.
 */
package vintage.icon.pack.ddt.util;

import android.content.res.Configuration;
import android.content.res.Resources;

public class DeviceUtil {
    public static boolean isLargeScreen() {
        int size = Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
