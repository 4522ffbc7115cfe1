/*
 * Displays an indeterminate ProgressBar centred in a full frame; it holds no state, so subclasses
 * only give the same screen another type.
 */
package vintage.icon.pack.ddt.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** A spinner while waiting. */
public class ProgressFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(getActivity());
        frame.setBackgroundColor(0xFFFAFAFA);
        // -2 is WRAP_CONTENT for both sizes, so the spinner keeps its natural size in the centre.
        frame.addView(new ProgressBar(getActivity()), new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.CENTER));
        return frame;
    }
}
