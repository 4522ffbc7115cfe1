/*
 * Reuses HomeFragment's text screen, overriding text() to show R.string.contact_text instead.
 */
package vintage.icon.pack.ddt.fragment;

import vintage.icon.pack.ddt.R;

/** How to reach the maker. */
public class ContactFragment extends HomeFragment {
    @Override
    int text() {
        return R.string.contact_text;
    }
}
