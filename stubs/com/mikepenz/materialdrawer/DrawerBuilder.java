// Stand-in for MaterialDrawer's DrawerBuilder (shrunk names): builds the side panel.
package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toolbar;

public class DrawerBuilder {
    private Activity activity;
    private AccountHeader header;
    private com.mikepenz.materialdrawer.c.a.a[] items = {};
    private Drawer.a listener;
    private Bundle savedInstanceState;

    public DrawerBuilder a(Activity activity) {
        this.activity = activity;
        return this;
    }

    /** The toolbar's up button opens the drawer through the activity's options menu. */
    public DrawerBuilder a(Toolbar toolbar) {
        // The toolbar is dropped here, so no drawer toggle is added to it, unlike the library.
        return this;
    }

    public DrawerBuilder a(AccountHeader header) {
        this.header = header;
        return this;
    }

    public DrawerBuilder a(com.mikepenz.materialdrawer.c.a.a... items) {
        this.items = items;
        return this;
    }

    public DrawerBuilder a(Drawer.c listener) {
        return this;
    }

    public DrawerBuilder a(Drawer.a listener) {
        this.listener = listener;
        return this;
    }

    public DrawerBuilder a(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        return this;
    }

    public DrawerBuilder a() {
        return this;
    }

    public DrawerBuilder b() {
        return this;
    }

    public DrawerBuilder g() {
        return this;
    }

    public Drawer h() {
        return new Drawer(activity, header, items, listener, savedInstanceState);
    }
}
