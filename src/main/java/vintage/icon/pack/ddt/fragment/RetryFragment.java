/*
 * Shows one Retry button that restarts the wallpaper feed download from WallpaperCache.feed, the
 * URL of the last load. It changes no screen itself; a successful download just replaces
 * WallpaperCache.wallpapers on the loading thread.
 */
package vintage.icon.pack.ddt.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import vintage.icon.pack.ddt.R;
import vintage.icon.pack.ddt.core.wallpaper.WallpaperCache;

/** The wallpaper feed has not loaded: loads it again. */
public class RetryFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setBackgroundColor(0xFFFAFAFA);
        Button retry = new Button(getActivity());
        retry.setText(R.string.retry);
        retry.setOnClickListener(v -> WallpaperCache.load(WallpaperCache.feed));
        layout.addView(retry);
        return layout;
    }
}
