package vintage.icon.pack.ddt.fragment;

/** A spinner while an outside request (a set-wallpaper or icon pick) is being prepared. */
public class LoadingFragment extends ProgressFragment {
}
