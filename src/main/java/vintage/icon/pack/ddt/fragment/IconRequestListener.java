/*
 * Callback a host activity implements so request screens can change their status text.
 */
package vintage.icon.pack.ddt.fragment;

public interface IconRequestListener {
    /** Sets the request screen's status line to the string resId. */
    void updateIconRequest(int resId);
}
