package vintage.icon.pack.ddt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts MainActivity under Robolectric and prints what it shows (see README):
 * mvn -q test -Dtest=Start [-Daction=A] [-Ddata=URI] [-Dextras=KEY=1,...] [-Dpick=DRAWER_ID] [-Dpng=FILE]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        if (System.getProperty("action") != null) {
            intent = new Intent(System.getProperty("action"));
        }
        if (System.getProperty("data") != null) {
            intent.setData(Uri.parse(System.getProperty("data")));
        }
        for (String extra : System.getProperty("extras", "").split(",")) {
            if (extra.contains("=")) {
                intent.putExtra(extra.split("=")[0], Integer.parseInt(extra.split("=")[1]));
            }
        }
        run();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        run();
        if (System.getProperty("pick") != null) {
            activity.drawer.a(Long.parseLong(System.getProperty("pick")), true);
            run();
        }
        System.out.println("title: " + activity.actionBar.a());
        android.app.Fragment shown = activity.getFragmentManager().findFragmentById(R.id.content_frame);
        System.out.println("fragment: " + (shown == null ? null : shown.getTag()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + texts(dialog.getWindow().getDecorView()));
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int n = 0; n < content.getChildCount(); n++) {
            if (content.getChildAt(n) instanceof TextView) {
                System.out.println("snackbar: " + ((TextView) content.getChildAt(n)).getText());
            }
        }
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null) {
            System.out.println("started: " + started + " " + started.getExtras());
        }
        if (activity.isFinishing()) {
            System.out.println("result: " + shadowOf(activity).getResultCode() + " " + shadowOf(activity).getResultIntent());
        }
        if (System.getProperty("png") != null) {
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(System.getProperty("png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /** Lets background loads finish and the main looper run past the app's delays. */
    private static void run() throws InterruptedException {
        for (int n = 0; n < 10; n++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " | ";
        }
        StringBuilder text = new StringBuilder();
        for (int n = 0; view instanceof ViewGroup && n < ((ViewGroup) view).getChildCount(); n++) {
            View child = ((ViewGroup) view).getChildAt(n);
            text.append(child.getVisibility() == View.VISIBLE ? texts(child) : "");
        }
        return text.toString();
    }
}
