// Stand-in for MaterialDrawer's DividerDrawerItem (shrunk names).
package com.mikepenz.materialdrawer.c;

public class f extends com.mikepenz.materialdrawer.c.a.a {
}
