/*
 * Displays one wallpaper image downloaded on a background thread from the URL in the
 * WallpaperFrag_data argument, with a button that sets it as the system wallpaper. The decoded
 * bitmap is stored in a field on the UI thread via post, and setWallpaper reads it from there.
 * After setting, a pending set-wallpaper request is answered by clearing
 * WallpaperState.wallpaperPending and finishing the activity with RESULT_OK; otherwise a toast
 * confirms.
 */
package vintage.icon.pack.ddt.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import vintage.icon.pack.ddt.R;
import vintage.icon.pack.ddt.core.wallpaper.WallpaperState;

/** Shows the wallpaper at the URL WallpaperFrag_data and sets it. */
public class WallpaperFragment extends Fragment {
    private Bitmap bitmap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setBackgroundColor(0xFFFAFAFA);
        layout.setOrientation(LinearLayout.VERTICAL);
        final ImageView image = new ImageView(getActivity());
        // Height 0 with weight 1 lets the image take all the space the button leaves.
        layout.addView(image, new LinearLayout.LayoutParams(-1, 0, 1));
        Button set = new Button(getActivity());
        set.setText(R.string.set_wallpaper);
        set.setOnClickListener(v -> setWallpaper());
        layout.addView(set);
        // Read as Serializable because WallpaperItem.data is one; anything but a String there
        // makes the cast throw ClassCastException.
        final String url = (String) getArguments().getSerializable("WallpaperFrag_data");
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                final Bitmap loaded = BitmapFactory.decodeStream(in);
                // The field is written on the UI thread, the same thread the button's click runs
                // on.
                image.post(() -> image.setImageBitmap(bitmap = loaded));
            } catch (IOException e) {
                Log.w("WallpaperFragment", "image not loaded: " + e);
            }
        }).start();
        return layout;
    }

    private void setWallpaper() {
        Activity activity = getActivity();
        // Any failure is logged and returns, leaving the pending flag, the result and the activity
        // untouched.
        try {
            WallpaperManager.getInstance(activity).setBitmap(bitmap);
        } catch (Exception e) {
            Log.w("WallpaperFragment", "wallpaper not set: " + e);
            return;
        }
        if (WallpaperState.wallpaperPending) {
            WallpaperState.wallpaperPending = false;
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            Toast.makeText(activity, R.string.wallpaper_done, Toast.LENGTH_SHORT).show();
        }
    }
}
