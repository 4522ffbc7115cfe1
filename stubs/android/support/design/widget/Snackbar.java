// Stand-in for the design library's Snackbar: a short message at the bottom of the given frame
// (the activity's content view), removed after its duration.
package android.support.design.widget;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Snackbar {
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;
    private final ViewGroup parent;
    private final TextView text;
    private final int duration;

    private Snackbar(View view, CharSequence message, int duration) {
        // The given view must itself be a ViewGroup and holds the message, unlike the library,
        // which searches up from it for a suitable parent.
        parent = (ViewGroup) view;
        text = new TextView(view.getContext());
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(0xFF323232);
        text.setPadding(48, 40, 48, 40);
        this.duration = duration;
    }

    public static Snackbar make(View view, CharSequence message, int duration) {
        return new Snackbar(view, message, duration);
    }

    public static Snackbar make(View view, int message, int duration) {
        return new Snackbar(view, view.getResources().getText(message), duration);
    }

    public void show() {
        parent.addView(text, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        parent.postDelayed(() -> parent.removeView(text), duration == LENGTH_SHORT ? 1500 : 2750);
    }
}
