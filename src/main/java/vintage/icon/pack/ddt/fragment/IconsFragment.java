/*
 * Shows every drawable in icon_pack in an auto-fitting grid and hands a tapped icon's resource id
 * to the host, which must implement IconSelectionListener and be a MainActivity. Creating the view
 * sets IconPrefs.iconEnabled; each start puts the tabs back into the app bar and shows the icons
 * ad if it has loaded.
 */
package vintage.icon.pack.ddt.fragment;

import android.app.Fragment;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import vintage.icon.pack.ddt.MainActivity;
import vintage.icon.pack.ddt.R;
import vintage.icon.pack.ddt.core.icon.IconPrefs;

/** The grid of the pack's icons (the icon_pack array). */
public class IconsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final List<Map<String, Integer>> icons = new ArrayList<>();
        TypedArray pack = getResources().obtainTypedArray(R.array.icon_pack);
        for (int n = 0; n < pack.length(); n++) {
            // Each row maps the single key "icon" to a resource id, which SimpleAdapter binds into
            // the R.id.icon ImageView of each dialog_icon cell.
            icons.add(Collections.singletonMap("icon", pack.getResourceId(n, 0)));
        }
        pack.recycle();
        GridView grid = new GridView(getActivity());
        grid.setBackgroundColor(0xFFFAFAFA);
        grid.setNumColumns(GridView.AUTO_FIT);
        // Columns are twice the system app icon size wide; AUTO_FIT fits as many of them as the
        // width allows.
        grid.setColumnWidth(getResources().getDimensionPixelSize(android.R.dimen.app_icon_size) * 2);
        grid.setAdapter(new SimpleAdapter(getActivity(), icons, R.layout.dialog_icon, new String[]{"icon"}, new int[]{R.id.icon}));
        grid.setOnItemClickListener((parent, view, position, id) ->
                ((IconSelectionListener) getActivity()).showIconDialog(icons.get(position).get("icon")));
        IconPrefs.iconEnabled = true;
        return grid;
    }

    @Override
    public void onStart() {
        super.onStart();
        MainActivity activity = (MainActivity) getActivity();
        // the tabs come back to the app bar while the icons show
        if (activity.appBar.indexOfChild(activity.tabs) < 0) {
            // Ends any running removal transition of tabs first, so the view is fully detached
            // before it is added back.
            activity.appBar.endViewTransition(activity.tabs);
            activity.appBar.addView(activity.tabs);
        }
        LauncherFragment.showWhenReady(activity.iconsAd);
    }
}
