// Stand-in for MaterialDrawer's SecondaryDrawerItem (shrunk names).
package com.mikepenz.materialdrawer.c;

public class k extends i {
}
