// Stand-in for MaterialDrawer's PrimaryDrawerItem (shrunk names).
package com.mikepenz.materialdrawer.c;

public class i extends com.mikepenz.materialdrawer.c.a.a {
    public i b(int name) {
        this.name = name;
        return this;
    }

    public i a(int icon) {
        this.icon = icon;
        return this;
    }

    public i c(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public i p_() {
        return this;
    }

    public i a(long id) {
        this.id = id;
        return this;
    }

    public i d(boolean selectable) {
        this.selectable = selectable;
        return this;
    }
}
