/*
 * Callback the host activity implements; IconsFragment calls it with a tapped icon's drawable id.
 */
package vintage.icon.pack.ddt.fragment;

public interface IconSelectionListener {
    void showIconDialog(int resId);
}
