/*
 * Builds an alert dialog around the dialog_icon layout, showing one icon's name and drawable. The
 * values travel in the fragment's arguments Bundle, set by newInstance, so they survive the
 * fragment being recreated; onCreateDialog reads them back and picks the dark or light Material
 * alert theme from the dark flag.
 */
package vintage.icon.pack.ddt.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import vintage.icon.pack.ddt.R;

/** Shows an icon's name and image. */
public class IconDialog extends DialogFragment {
    public static IconDialog newInstance(boolean dark, String name, int resId) {
        Bundle args = new Bundle();
        args.putBoolean("dark", dark);
        args.putString("name", name);
        args.putInt("resId", resId);
        IconDialog dialog = new IconDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_icon, null);
        ((TextView) view.findViewById(R.id.icon_name)).setText(getArguments().getString("name"));
        ((ImageView) view.findViewById(R.id.icon)).setImageResource(getArguments().getInt("resId"));
        // A null click listener still closes the dialog when Close is tapped.
        return new AlertDialog.Builder(getActivity(), getArguments().getBoolean("dark")
                ? android.R.style.Theme_Material_Dialog_Alert : android.R.style.Theme_Material_Light_Dialog_Alert)
                .setView(view).setPositiveButton(R.string.close, null).create();
    }
}
