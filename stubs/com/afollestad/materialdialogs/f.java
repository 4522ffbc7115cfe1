// Stand-in for material-dialogs' MaterialDialog (shrunk names): hands on to the platform AlertDialog.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class f {
    private final AlertDialog dialog;
    private final View customView;

    f(AlertDialog dialog, View customView) {
        this.dialog = dialog;
        this.customView = customView;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public View f() {
        return customView;
    }

    public interface b {
        void a(f dialog);
    }

    /** The builder. */
    public static class a {
        private final Context context;
        private CharSequence title, content;
        private int positiveText, theme, layout;
        private b positive;

        public a(Context context) {
            this.context = context;
        }

        public a a(CharSequence title) {
            this.title = title;
            return this;
        }

        public a b(CharSequence content) {
            this.content = content;
            return this;
        }

        public a b(int positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public a a(b callback) {
            positive = callback;
            return this;
        }

        public a e(int theme) {
            this.theme = theme;
            return this;
        }

        public a d(int layout) {
            this.layout = layout;
            return this;
        }

        public f d() {
            View view = layout == 0 ? null : LayoutInflater.from(context).inflate(layout, null);
            AlertDialog dialog = new AlertDialog.Builder(context, theme).setTitle(title).setMessage(content).setView(view).create();
            final f result = new f(dialog, view);
            if (positiveText != 0) {
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getText(positiveText), (d, which) -> {
                    if (positive != null) {
                        positive.a(result);
                    }
                });
            }
            return result;
        }
    }
}
