/*
 * Launches MainActivity once under Robolectric with native drawing and prints what it shows, all
 * driven by JVM system properties: action, data and extras shape the intent, pick fires a drawer
 * selection, and png saves a screenshot. MainActivityTest.run() is called after each stage, before
 * the screen is read.
 */
package vintage.icon.pack.ddt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/** Starts MainActivity and prints what it shows: see the README. Not a test: mvn -q test -Dtest=Start */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        String action = System.getProperty("action");
        // Without an action property the intent is the launcher's MAIN one.
        Intent intent = action == null ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER) : new Intent(action);
        if (System.getProperty("data") != null) {
            intent.setData(Uri.parse(System.getProperty("data")));
        }
        // Extras are comma-separated name=integer pairs put as ints: a=1,b=2 gives two extras, and
        // entries without = are skipped.
        for (String extra : System.getProperty("extras", "").split(",")) {
            if (extra.contains("=")) {
                intent.putExtra(extra.split("=")[0], Integer.parseInt(extra.split("=")[1]));
            }
        }
        MainActivityTest.run();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        MainActivityTest.run();
        if (System.getProperty("pick") != null) {
            activity.drawer.a(Long.parseLong(System.getProperty("pick")), true);
            MainActivityTest.run();
        }
        System.out.println("title/fragment: " + MainActivityTest.screen(activity));
        // getLatestDialog keeps a dismissed dialog, hence the isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + MainActivityTest.texts(dialog.getWindow().getDecorView()));
        }
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("snackbar: " + MainActivityTest.snackbar(activity));
        // Only a finished activity has its result code printed, since finish() is what sets
        // isFinishing.
        if (activity.isFinishing()) {
            System.out.println("result: " + shadowOf(activity).getResultCode());
        }
        if (System.getProperty("png") != null) {
            View root = activity.getWindow().getDecorView();
            // Needs the decor view laid out by setup(): a zero size makes createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(System.getProperty("png"))) {
                // PNG is lossless, so the quality of 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
