/*
 * Packs the drawable resId two ways, as a decoded bitmap extra "icon" and as a shortcut icon
 * resource, then answers with RESULT_OK and finishes.
 */
package vintage.icon.pack.ddt.core.icon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;

/** Returns a picked icon to the launcher that asked for it. */
public class IconApplier {
    public static void applyIcon(Activity activity, int resId) {
        Intent result = new Intent()
                .putExtra("icon", BitmapFactory.decodeResource(activity.getResources(), resId))
                .putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(activity, resId));
        // The result must be set before finish() for the calling activity to receive it.
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
