/*
 * Lists launchable apps whose component string does not appear in appfilter.xml and offers to
 * email that list. On view creation it joins every component attribute into one string, checks
 * each launcher activity against it by substring, and shows the label and component of each one
 * missing. The send button shares the list through a chooser and reports the sent status through
 * the host, which must be a MainActivity. It also shows the request ad once that has loaded.
 */
package vintage.icon.pack.ddt.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;

import vintage.icon.pack.ddt.MainActivity;
import vintage.icon.pack.ddt.R;

/** Installed apps that appfilter.xml has no icon for, and sending the request for them. */
public class IconRequestFragment extends Fragment {
    /**
     * Created in onCreateView; updateRequest before that throws NullPointerException.
     */
    private TextView status;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final MainActivity activity = (MainActivity) getActivity();
        LinearLayout layout = new LinearLayout(activity);
        layout.setBackgroundColor(0xFFFAFAFA);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        status = new TextView(activity);
        layout.addView(status);
        TextView apps = new TextView(activity);
        layout.addView(apps);
        Button send = new Button(activity);
        send.setText(R.string.request_send);
        layout.addView(send);

        final StringBuilder missing = new StringBuilder();
        PackageManager pm = activity.getPackageManager();
        String themed = themedComponents();
        for (ResolveInfo app : pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
            // Matches the form of ComponentName.toString(), e.g. ComponentInfo{a.b/a.b.Main}; the
            // check is a plain substring search, not a parse.
            String component = "ComponentInfo{" + app.activityInfo.packageName + "/" + app.activityInfo.name + "}";
            if (!themed.contains(component)) {
                // Two lines per app, label then component, which is the text both shown and sent.
                missing.append(app.loadLabel(pm)).append('\n').append(component).append('\n');
            }
        }
        apps.setText(missing);
        // missing is captured here, so the sent text is the list built during this view creation,
        // not a fresh scan.
        send.setOnClickListener(v -> {
            Intent request = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.contact_email)})
                    .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.request_subject, getString(R.string.app_name)))
                    .putExtra(Intent.EXTRA_TEXT, missing.toString());
            startActivity(Intent.createChooser(request, getString(R.string.request_send)));
            activity.updateIconRequest(R.string.request_sent);
        });
        // The status starts as request_none when every app is covered, otherwise request_ready.
        activity.updateIconRequest(missing.length() == 0 ? R.string.request_none : R.string.request_ready);
        LauncherFragment.showWhenReady(activity.requestAd);
        return layout;
    }

    /** The components appfilter.xml maps to an icon. */
    private String themedComponents() {
        StringBuilder components = new StringBuilder();
        try (XmlResourceParser parser = getResources().getXml(R.xml.appfilter)) {
            // Every start tag with a component attribute counts, whatever the tag's name.
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG && parser.getAttributeValue(null, "component") != null) {
                    components.append(parser.getAttributeValue(null, "component"));
                }
            }
        } catch (Exception e) {
            // A parse failure of the bundled XML aborts view creation with an
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
        return components.toString();
    }

    public void updateRequest(int resId) {
        status.setText(resId);
    }
}
