package vintage.icon.pack.ddt.fragment;

import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import vintage.icon.pack.ddt.R;

public class ContactFragment extends HomeFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = (TextView) super.onCreateView(inflater, container, savedInstanceState);
        text.setText(getString(R.string.contact_text, getString(R.string.contact_email)));
        text.setAutoLinkMask(Linkify.EMAIL_ADDRESSES);
        return text;
    }
}
