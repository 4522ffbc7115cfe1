// Stand-in for the support library's AppCompatActivity (shrunk names): hands on to the platform Activity.
package android.support.v7.app;

import android.app.Activity;
import android.widget.Toolbar;

public class AppCompatActivity extends Activity {
    /** Uses the toolbar as the action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * New on every call; the library caches one.
     */
    public AppCompatDelegate d() {
        return new AppCompatDelegate(this);
    }
}
