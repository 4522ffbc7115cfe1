// Stand-in for the support library's AppCompatDelegate (shrunk names).
package android.support.v7.app;

import android.app.Activity;

public class AppCompatDelegate {
    private final Activity activity;

    AppCompatDelegate(Activity activity) {
        this.activity = activity;
    }

    /** The support action bar of the activity, or null when it has none. */
    public ActionBar a() {
        // A new wrapper each call, unlike the library's.
        return activity.getActionBar() == null ? null : new ActionBar(activity.getActionBar());
    }
}
