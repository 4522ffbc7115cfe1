package vintage.icon.pack.ddt.fragment;

/** The launcher screen of the simple apply setting (apply_simple 1). */
public class LauncherAltFragment extends LauncherFragment {
}
