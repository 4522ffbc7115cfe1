// Stand-in for MaterialDrawer's ProfileDrawerItem (shrunk names).
package com.mikepenz.materialdrawer.c;

public class j {
    public String name;

    public j a(String name) {
        this.name = name;
        return this;
    }

    public j m() {
        return this;
    }
}
