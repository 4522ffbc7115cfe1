// Stand-in for MaterialDrawer's AccountHeaderBuilder (shrunk names): a header showing the profile's name.
package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.mikepenz.materialdrawer.c.j;

public class AccountHeaderBuilder {
    private Activity activity;
    private j[] profiles = {};

    public AccountHeaderBuilder a(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * The saved state is ignored here.
     */
    public AccountHeaderBuilder a(Bundle savedInstanceState) {
        return this;
    }

    public AccountHeaderBuilder a(j... profiles) {
        this.profiles = profiles;
        return this;
    }

    public AccountHeaderBuilder a() {
        return this;
    }

    public AccountHeaderBuilder b() {
        return this;
    }

    public AccountHeaderBuilder c() {
        return this;
    }

    public AccountHeaderBuilder d() {
        return this;
    }

    public AccountHeaderBuilder e() {
        return this;
    }

    public AccountHeader f() {
        TextView name = new TextView(activity);
        // Draws only the first profile's name, or nothing with none, unlike the library's avatar
        // header.
        name.setText(profiles.length > 0 ? profiles[0].name : "");
        name.setTextAppearance(android.R.style.TextAppearance_Material_Large_Inverse);
        name.setBackgroundColor(0xFF5D4037);
        name.setPadding(48, 160, 48, 48);
        return new AccountHeader(name);
    }
}
