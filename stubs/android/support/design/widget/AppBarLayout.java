// Stand-in for the design library's AppBarLayout: a vertical bar that tells its listeners its offset
// on each layout and on expand (it never scrolls away here, so the offset is always 0).
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {
    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int offset);
    }

    private final List<OnOffsetChangedListener> listeners = new ArrayList<>();

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        listeners.add(listener);
    }

    /**
     * setExpanded(false) only reports minus the height; nothing moves, unlike the design
     * library's, and animate is ignored.
     */
    public void setExpanded(boolean expanded, boolean animate) {
        for (OnOffsetChangedListener listener : listeners) {
            listener.onOffsetChanged(this, expanded ? 0 : -getHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        setExpanded(true, false);
    }
}
