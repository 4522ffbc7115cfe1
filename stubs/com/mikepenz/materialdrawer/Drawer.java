// Stand-in for MaterialDrawer's Drawer (shrunk names): a side panel over the activity's content,
// with the header, one row per item and a line per divider.
package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Drawer {
    /** Item clicked. */
    public interface a {
        boolean a(View view, com.mikepenz.materialdrawer.c.a.a item);
    }

    public interface c {
    }

    private static final String SELECTION_KEY = "drawer_selection";
    private final LinearLayout panel;
    private long selection;

    Drawer(Activity activity, AccountHeader header, com.mikepenz.materialdrawer.c.a.a[] items, a listener, Bundle state) {
        panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        // the background follows the items' text colour: dark behind light text
        boolean light = Color.luminance(activity.getColor(items[0].textColor)) > 0.5f;
        panel.setBackgroundColor(light ? 0xFF303030 : 0xFFFAFAFA);
        panel.setElevation(16);
        panel.setClickable(true);
        panel.setVisibility(View.GONE);
        if (header != null) {
            panel.addView(header.view);
        }
        int dp = (int) activity.getResources().getDisplayMetrics().density;
        for (com.mikepenz.materialdrawer.c.a.a item : items) {
            if (item.name == 0) {
                View line = new View(activity);
                line.setBackgroundColor(0x1F000000);
                panel.addView(line, new LinearLayout.LayoutParams(-1, dp));
                continue;
            }
            TextView row = new TextView(activity);
            row.setText(item.name);
            row.setTextColor(activity.getColor(item.textColor));
            row.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
            row.setCompoundDrawablePadding(32 * dp);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(16 * dp, 0, 16 * dp, 0);
            row.setTag(item.id);
            row.setOnClickListener(v -> {
                if (!listener.a(v, item)) {
                    c();
                }
                if (item.selectable) {
                    select(item.id);
                }
            });
            panel.addView(row, new LinearLayout.LayoutParams(-1, 48 * dp));
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The panel is a fixed 300 dp wide overlay on the content view, not a swipeable
        // DrawerLayout as in the library.
        content.addView(panel, new FrameLayout.LayoutParams(300 * dp, -1, Gravity.START));
        select(state == null ? items[0].id : state.getLong(SELECTION_KEY));
    }

    private void select(long id) {
        selection = id;
        for (int n = 0; n < panel.getChildCount(); n++) {
            View row = panel.getChildAt(n);
            if (row.getTag() != null) {
                row.setSelected(row.getTag().equals(id));
                row.setBackgroundColor(row.isSelected() ? 0x1F000000 : 0);
            }
        }
    }

    /** Opens the drawer. */
    public void b() {
        // Opens at once without the library's slide animation; swipes do nothing here.
        panel.setVisibility(View.VISIBLE);
        panel.bringToFront();
    }

    /** Closes the drawer. */
    public void c() {
        panel.setVisibility(View.GONE);
    }

    /** Whether the drawer is open. */
    public boolean d() {
        return panel.getVisibility() == View.VISIBLE;
    }

    /** Selects the item with this identifier, and clicks it when fire is set. */
    public void a(long id, boolean fire) {
        View row = panel.findViewWithTag(id);
        if (fire) {
            row.performClick();
        } else {
            select(id);
        }
    }

    /** Saves the selection into the bundle. */
    public Bundle a(Bundle outState) {
        outState.putLong(SELECTION_KEY, selection);
        return outState;
    }
}
