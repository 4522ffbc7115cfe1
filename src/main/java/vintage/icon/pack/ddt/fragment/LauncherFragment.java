/*
 * Lists each entry of LAUNCHERS as a row saying whether its package is installed. Tapping an
 * installed one sends its apply action, aimed at that package, with this app's package name in the
 * launcher's extra; tapping a missing one opens its store page. refresh rebuilds the rows from the
 * current install state, and showWhenReady is shared with other fragments to show an interstitial
 * only once it is ready.
 */
package vintage.icon.pack.ddt.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mopub.mobileads.MoPubInterstitial;

import vintage.icon.pack.ddt.MainActivity;
import vintage.icon.pack.ddt.R;

/** The launchers that take this pack, and applying it to one. */
public class LauncherFragment extends Fragment {
    /** Name, package, apply action and the extra naming the pack. */
    static final String[][] LAUNCHERS = {
            {"ADW Launcher", "org.adw.launcher", "org.adw.launcher.SET_THEME", "org.adw.launcher.theme.NAME"},
            {"Nova Launcher", "com.teslacoilsw.launcher", "com.teslacoilsw.launcher.APPLY_ICON_THEME",
                    "com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE"}};
    /**
     * Created in onCreateView; refresh before that throws NullPointerException.
     */
    private LinearLayout list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new LinearLayout(getActivity());
        list.setBackgroundColor(0xFFFAFAFA);
        list.setOrientation(LinearLayout.VERTICAL);
        refresh();
        showWhenReady(((MainActivity) getActivity()).applyAd);
        return list;
    }

    /** Shows the ad once it has loaded; there is none when pro is owned. */
    static void showWhenReady(MoPubInterstitial ad) {
        if (ad != null && ad.isReady()) {
            ad.show();
        }
    }

    /** Reads again which launchers are installed. */
    public void refresh() {
        list.removeAllViews();
        for (final String[] launcher : LAUNCHERS) {
            // Captured per row, so a tap uses the install state seen at the last refresh, not the
            // state at tap time.
            final boolean installed = isInstalled(launcher[1]);
            TextView row = new TextView(getActivity());
            row.setText(getString(installed ? R.string.launcher_installed : R.string.launcher_missing, launcher[0]));
            row.setPadding(48, 40, 48, 40);
            // The ICON_THEME_TYPE extra "GO" goes on the apply intent of every launcher in the
            // table.
            row.setOnClickListener(v -> startActivity(installed
                    ? new Intent(launcher[2]).setPackage(launcher[1]).putExtra(launcher[3], getActivity().getPackageName())
                            .putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_TYPE", "GO")
                    : new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + launcher[1]))));
            list.addView(row);
        }
    }

    private boolean isInstalled(String packageName) {
        try {
            // Flags 0 suffice: only whether the package exists matters, shown by the absence of
            // NameNotFoundException.
            getActivity().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
