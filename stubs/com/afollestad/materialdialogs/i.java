// Stand-in for material-dialogs' Theme (shrunk names): the platform's light and dark dialog styles.
package com.afollestad.materialdialogs;

public class i {
    public static final int a = android.R.style.Theme_Material_Light_Dialog_Alert;
    public static final int b = android.R.style.Theme_Material_Dialog_Alert;
}
