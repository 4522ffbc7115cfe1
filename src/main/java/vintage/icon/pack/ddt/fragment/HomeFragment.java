/*
 * Shows a single padded TextView whose string resource comes from text(), so a subclass changes
 * the content by overriding that alone.
 */
package vintage.icon.pack.ddt.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import vintage.icon.pack.ddt.R;

public class HomeFragment extends Fragment {
    /**
     * Package-private hook; subclasses in this package return their own string resource.
     */
    int text() {
        return R.string.home_text;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getActivity());
        text.setBackgroundColor(0xFFFAFAFA);
        // Email addresses in the text become tappable links.
        text.setAutoLinkMask(Linkify.EMAIL_ADDRESSES);
        text.setText(text());
        text.setPadding(48, 48, 48, 48);
        return text;
    }
}
