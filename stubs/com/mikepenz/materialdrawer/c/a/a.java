// Stand-in for MaterialDrawer's drawer item type (shrunk names).
package com.mikepenz.materialdrawer.c.a;

public abstract class a {
    public long id = -1;
    public int name, icon, textColor;
    public boolean selectable = true;

    /** The identifier. */
    public long c() {
        return id;
    }
}
