/*
 * Main screen of the app: a toolbar, a collapsible app bar with tabs, a side drawer and one
 * content frame where screens are swapped in. Drawer clicks are dispatched by the numbers 100 to
 * 604 given to the items in onCreate, either to addFragment, which pops the top back-stack entry
 * before adding the new screen, or to outside intents. Back presses and the home item both go
 * through handleBackStack, which pops back to home and resets selectedId. Launch and new intents
 * for search results, wallpaper setting and icon picking are routed by handleIntent, which sets
 * the static flags IconPrefs.iconPending and WallpaperState.wallpaperPending that showIconDialog
 * and the wallpaper screen depend on. Delayed fragment work goes through delayHandler so it never
 * runs between onSaveInstanceState and onStart, and interstitial ads exist only while the pro
 * product is not purchased.
 */
package vintage.icon.pack.ddt;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.f;
import com.crashlytics.android.Crashlytics;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.ArrayList;

import vintage.icon.pack.ddt.core.icon.IconApplier;
import vintage.icon.pack.ddt.core.icon.IconDatabase;
import vintage.icon.pack.ddt.core.icon.IconPrefs;
import vintage.icon.pack.ddt.core.wallpaper.WallpaperCache;
import vintage.icon.pack.ddt.core.wallpaper.WallpaperItem;
import vintage.icon.pack.ddt.core.wallpaper.WallpaperState;
import vintage.icon.pack.ddt.core.wallpaper.WallpaperSupport;
import vintage.icon.pack.ddt.dialog.IconDialog;
import vintage.icon.pack.ddt.fragment.ContactFragment;
import vintage.icon.pack.ddt.fragment.HomeFragment;
import vintage.icon.pack.ddt.fragment.IconRequestFragment;
import vintage.icon.pack.ddt.fragment.IconRequestListener;
import vintage.icon.pack.ddt.fragment.IconSelectionListener;
import vintage.icon.pack.ddt.fragment.IconsFragment;
import vintage.icon.pack.ddt.fragment.LauncherAltFragment;
import vintage.icon.pack.ddt.fragment.LauncherFragment;
import vintage.icon.pack.ddt.fragment.LoadingFragment;
import vintage.icon.pack.ddt.fragment.ProgressFragment;
import vintage.icon.pack.ddt.fragment.RetryFragment;
import vintage.icon.pack.ddt.fragment.WallpaperFragment;
import vintage.icon.pack.ddt.util.DeviceUtil;
import vintage.icon.pack.ddt.util.ThemeUtil;
import vintage.icon.pack.ddt.util.iab.BillingActivity;

public class MainActivity extends BillingActivity implements Drawer.a, MoPubInterstitial.InterstitialAdListener, IconSelectionListener, IconRequestListener {
    private final String TAG = "MainActivity";
    /**
     * Bundle key under which onSaveInstanceState stores currentWallpaper and onCreate reads it
     * back on re-creation.
     */
    private final String listCacheKey = "list_cache";
    /**
     * Static, so it outlives this instance; set to the first cached wallpaper each time the
     * wallpaper screen is opened.
     */
    public static WallpaperItem currentWallpaper;
    /**
     * Assigned in onCreate, before the drawer exists; showNoConnectionDialog and the wallpaper
     * support check in the drawer callback use it.
     */
    public static Activity activity;
    public Toolbar toolbar;
    public FragmentManager fragmentManager = getFragmentManager();
    /**
     * Created and loaded only when the pro product is not purchased, so each may be null; every
     * use checks for that.
     */
    public MoPubInterstitial applyAd, iconsAd, requestAd;
    public ArrayList<WallpaperItem> wallpapers;
    public Drawer drawer;
    public ActionBar actionBar;
    public AppBarLayout appBar;
    public TabLayout tabs;
    /**
     * Drawer number of the current screen, with 100 for home; every return to home resets it to
     * 100, and it is saved and restored with the instance state.
     */
    Long selectedId = 100L;
    // Delayed work due after the state was saved waits here for onStart.
    private final ArrayList<Runnable> afterStart = new ArrayList<>();
    /**
     * Committing a fragment transaction after the state is saved throws IllegalStateException, so
     * while isStateSaved is true the posted Runnable is queued for onStart instead of being
     * dispatched.
     */
    private Handler delayHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            if (fragmentManager.isStateSaved()) {
                afterStart.add(msg.getCallback());
            } else {
                super.dispatchMessage(msg);
            }
        }
    };
    /**
     * Set to true only when leaving the icons screen (selectedId was 400); addFragment and
     * handleBackStack then remove the tabs view and set it back to false.
     */
    Boolean tabHidden = false;
    /**
     * Written by the app bar offset listener: true whenever the offset is below zero.
     */
    Boolean isCollapsed;
    /**
     * Attached to the app bar so removing the tabs view animates; its CHANGE_DISAPPEARING start
     * delay is set again before each removal (250 ms in addFragment, 550 ms in handleBackStack).
     */
    LayoutTransition layoutTransition;
    CoordinatorLayout mainContent;
    FloatingActionButton contactFab;
    private AccountHeader drawerHeader;
    private Handler handler = new Handler();
    private ProgressBar progressSpinner;
    private String stateSelectedKey = "state_selected";
    private String stateSelectedTitleKey = "state_selected_title";

    /**
     * The three checks below are separate ifs, not else-ifs, so one intent is tested against all
     * of them; the wallpaper and icon branches use replaceFragment, which adds no back-stack
     * entry.
     */
    private void handleIntent(Intent intent) {
        final String action = intent.getAction();
        // search suggestion selected
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            // The intent's data URI comes from a selected search suggestion; managedQuery leaves
            // the cursor's lifecycle to the activity.
            final Cursor cursor = managedQuery(intent.getData(), null, null, null, null);

            // A launcher's icon pick is in progress, so the chosen icon is returned at once
            // instead of being shown in a dialog.
            if (IconPrefs.iconPending) {
                if (cursor != null) {
                    // only one result
                    cursor.moveToFirst();
                    // getColumnIndexOrThrow throws IllegalArgumentException when the icon column
                    // is absent.
                    Integer iconId = cursor.getInt(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_ICON_1));
                    IconApplier.applyIcon(this, iconId);
                }
            } else {

                // A null cursor, an empty cursor or a missing column all throw inside this block
                // and end in the not-found snackbar.
                try {
                    cursor.moveToFirst();
                    Integer iconId = cursor.getInt(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_ICON_1));
                    String iconName = cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1));
                    // The first argument is ThemeUtil.getTheme(this) != 0; the name and id come
                    // from the suggestion's text and icon columns.
                    final IconDialog dialog = IconDialog.newInstance(ThemeUtil.getTheme(this)!= 0, iconName, iconId);
                    dialog.show(getFragmentManager(), "icon_dialog");
                } catch (Exception e) {
                    Snackbar.make(findViewById(android.R.id.content), getString(R.string.icon_dialog_not_found), Snackbar.LENGTH_LONG).show();
                }
            }
        }

        // wallpaperPending is only set when opened from the set wallpaper intent
        WallpaperState.wallpaperPending = false;
        // display wallpaper
        if (action != null && action.equalsIgnoreCase(Intent.ACTION_SET_WALLPAPER)) {
            if (!WallpaperSupport.isSupported(this)) {
                showNoConnectionDialog();
            } else {
                // show loading
                replaceFragment(new LoadingFragment(), "loading", "Loading");
                // The cache is checked once, after 3000 ms; if it is still null the retry screen
                // replaces the loading screen and the spinner is hidden.
                handler.postDelayed(new Runnable() {
                    public void run() {
                    if (WallpaperCache.wallpapers == null) {
                        progressSpinner.setVisibility(View.INVISIBLE);
                        // show retry
                        replaceFragment(new RetryFragment(), "retry", getString(R.string.retry));
                    } else {
                        // set wallpaperPending
                        WallpaperState.wallpaperPending = true;
                        // start wallpaper fragment
                        Fragment fragment = new WallpaperFragment();
                        Bundle bundle = new Bundle();
                        wallpapers = WallpaperCache.wallpapers;
                        // The first wallpaper becomes the current one; an empty cached list would
                        // throw IndexOutOfBoundsException here.
                        currentWallpaper = wallpapers.get(0);
                        bundle.putSerializable("WallpaperFrag_data", currentWallpaper.data);
                        fragment.setArguments(bundle);
                        replaceFragment(fragment, "wallpaper", getString(R.string.drawer_wallpaper));
                        }
                    }
                }, 3000);
            }
        }
        // display icon picker
        if (action != null && (action.equalsIgnoreCase(Intent.ACTION_GET_CONTENT)
                || action.equalsIgnoreCase(Intent.ACTION_PICK)
                || action.equalsIgnoreCase("org.adw.launcher.icons.ACTION_PICK_ICON")
                || action.equalsIgnoreCase("com.novalauncher.THEME"))) {

            // With iconEnabled the loading screen shows for 3000 ms and iconPending is set only
            // when the icons screen appears; otherwise both happen at once.
            if (IconPrefs.iconEnabled) {
                // show loading icons
                replaceFragment(new LoadingFragment(), "loading", "Loading");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // set iconPending
                        replaceFragment(new IconsFragment(), "iconsfrag", getString(R.string.drawer_icons));
                        IconPrefs.iconPending = true;
                    }
                }, 3000);
            } else {
                // set iconPending
                replaceFragment(new IconsFragment(), "iconsfrag", getString(R.string.drawer_icons));
                IconPrefs.iconPending = true;
            }
        }
    }

    /**
     * Returns true only when the caller should let the system handle back: the selected text is
     * none of the request, social or icons titles and the back stack is empty. Every other path
     * pops to home, resets selectedId to 100, calls drawer.a(100L, false), passes the home string
     * to actionBar.a and returns false. The selected string is compared case-insensitively with
     * the drawer item strings.
     */
    private Boolean handleBackStack(String selected) {
        if (selected.equalsIgnoreCase(getString(R.string.drawer_request))) {
            // The request and social branches pop 250 ms later through delayHandler; the appBar
            // re-expansion is posted 200 ms after that, so it lands about 450 ms after this call.
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fragmentManager.popBackStack();
                    selectedId = 100L;
                    drawer.a(100L, false);
                    actionBar.a(getString(R.string.drawer_home));
                    // expand appBar
                    if (isCollapsed) {
                        delayHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                appBar.setExpanded(true, true);
                            }
                        }, 200);
                    }
                }
            }, 250);

        } else if (selected.equalsIgnoreCase(getString(R.string.drawer_social))) {
            // Hidden right away, before the delayed pop.
            contactFab.hide();
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fragmentManager.popBackStack();
                    selectedId = 100L;
                    drawer.a(100L, false);
                    actionBar.a(getString(R.string.drawer_home));
                    // expand appBar
                    if (isCollapsed) {
                        delayHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                appBar.setExpanded(true, true);
                            }
                        }, 200);
                    }
                }
            }, 250);

        } else if (selected.equalsIgnoreCase(getString(R.string.drawer_icons))) {
            // The icons branch pops immediately; the tabs view is then removed with a 550 ms
            // disappearing delay so it leaves after the screen change starts.
            fragmentManager.popBackStack();
            selectedId = 100L;
            drawer.a(100L, false);
            actionBar.a(getString(R.string.drawer_home));
            layoutTransition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 550);
            appBar.removeView(tabs);
            // expand appBar
            if (isCollapsed) {
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike the other branches, this one expands without animation.
                        appBar.setExpanded(true, false);
                    }
                }, 200);
            }
            tabHidden = false;


        } else {
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
                selectedId = 100L;
                drawer.a(100L, false);
                actionBar.a(getString(R.string.drawer_home));
                // expand appBar
                if (isCollapsed) {
                    delayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            appBar.setExpanded(true, true);
                        }
                    }, 200);
                }

            } else {
                return true;
            }
        }
        // False tells onBackPressed that the press was consumed here.
        return false;
    }

    /**
     * Whatever the title, contactFab ends hidden.
     */
    private void updateFabVisibility(String selected) {
        contactFab.hide();
    }

    private void showNoConnectionDialog() {
        // Built on the static activity reference; the positive button's callback only dismisses
        // the dialog.
        new f.a(activity)
                .a(getString(R.string.noconnection))
                .b(getString(R.string.noconnection_msg))
                .b(R.string.okay)
                .a(new f.b() {
                    @Override
                    public final void a(f dialog) {
                        dialog.dismiss();
                    }
                })
                .e(getDialogTheme())
                .d()
                .show();
    }

    /**
     * Picks one of two dialog library themes depending on whether ThemeUtil.getTheme returns 0.
     */
    private int getDialogTheme() {
        return ThemeUtil.getTheme(this) == 0 ? com.afollestad.materialdialogs.i.a : com.afollestad.materialdialogs.i.b;
    }

    /**
     * Adds fragment over the content frame as a back-stack entry named tag, first popping the top
     * entry so screens do not pile up. popBackStack is queued, and the commit is queued after it,
     * so the pop always reaches the older entry, not the new one. When the tabs view is present
     * (tabHidden true), it is removed first and both the pop and the commit wait 750 ms so the tab
     * animation can finish; those delayed steps go through delayHandler and so wait for onStart if
     * the state is saved.
     */
    public final void addFragment(Fragment fragment, String tag, final String title) {
        final FragmentManager manager = super.getFragmentManager();
        final FragmentTransaction transaction = manager.beginTransaction();
        // Animator
        transaction.setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit, R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit);
        // check if tabhidden
        if (!tabHidden) {
            // expand appBar
            if (isCollapsed) {
                appBar.setExpanded(true, true);
            }
            // check if there's back stack
            if (manager.getBackStackEntryCount() > 0) {
                manager.popBackStack();
            }
            transaction.add(R.id.content_frame, fragment, tag);
            transaction.addToBackStack(tag);
            // A failed commit is logged to Crashlytics instead of crashing; the title is still
            // applied below.
            try {
                transaction.commit();
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
            updateFabVisibility(title);
            actionBar.a(title);

        } else {
            // expand appBar
            if (isCollapsed) {
                appBar.setExpanded(true, true);
            }
            // slide down tab
            layoutTransition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 250);
            appBar.removeView(tabs);
            if (manager.getBackStackEntryCount() > 0) {
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        manager.popBackStack();
                    }
                }, 750);
            }
            transaction.add(R.id.content_frame, fragment, tag);
            transaction.addToBackStack(tag);
            try {
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        transaction.commit();
                        updateFabVisibility(title);
                        actionBar.a(title);
                    }
                }, 750);
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
            // Reset at once, even though the commit is still pending for 750 ms.
            tabHidden = false;

        }
    }

    /**
     * Only the "pro_version" id is acted on. Without a billing helper, or before its setup is
     * done, setupBilling is called with that id; otherwise the in-app purchase flow starts with
     * purchaseFinishedListener as the callback.
     */
    public final void purchaseProVersion(String productId) {
        if (productId.equalsIgnoreCase("pro_version")) {
            if (iabHelper == null || !iabHelper.setupDone) {
                setupBilling(true, "pro_version");
            } else {
                if (!"pro_version".isEmpty()) {
                    iabHelper.launchPurchaseFlow(this, "pro_version", "inapp", purchaseFinishedListener, "");
                }
            }
        }
    }

    /**
     * Drawer click callback. Clicking the item already selected, when selectedId is below 500,
     * only calls drawer.c() and returns true; 500 and up are always handled again. Otherwise the
     * value of drawerItem.c() is matched against the numbers given to the items in onCreate, and
     * the method returns false.
     */
    @Override
    public final boolean a(View view, com.mikepenz.materialdrawer.c.a.a drawerItem) {
        if (selectedId == drawerItem.c() & selectedId < 500) {
            // close drawer
            drawer.c();
            return true;
        } else {
            // Must be read before selectedId is overwritten on the next line: leaving 400 means
            // the tabs view has to be removed by addFragment.
            if (selectedId == 400L) {
                tabHidden = true;
            }
            selectedId = drawerItem.c();

            // The current text from actionBar.a() decides which handleBackStack branch runs; its
            // return value is ignored here.
            if (drawerItem.c() == 100) {
                String selected = actionBar.a().toString();
                handleBackStack(selected);
            } else if (drawerItem.c() == 200) {
                // The integer resource apply_simple equal to 1 selects the alternative launcher
                // screen, added under a different tag.
                if (getResources().getInteger(R.integer.apply_simple) == 1) {
                    addFragment(new LauncherAltFragment(), "launcher_alt", getString(R.string.drawer_launcher));
                } else {
                    addFragment(new LauncherFragment(), "launcher", getString(R.string.drawer_launcher));
                }

            } else if (drawerItem.c() == 300) {
                // check connection
                if (!WallpaperSupport.isSupported(activity)) {
                    showNoConnectionDialog();
                } else {
                    // check cache
                    if (WallpaperCache.wallpapers == null) {
                        addFragment(new RetryFragment(), "retry", getString(R.string.retry));
                    } else {
                        Fragment fragment = new WallpaperFragment();
                        Bundle bundle = new Bundle();
                        wallpapers = WallpaperCache.wallpapers;
                        currentWallpaper = wallpapers.get(0);
                        bundle.putSerializable("WallpaperFrag_data", currentWallpaper.data);
                        fragment.setArguments(bundle);
                        addFragment(fragment, "wallpaper", getString(R.string.drawer_wallpaper));
                    }
                }
            } else if (drawerItem.c() == 400) {
                if (IconPrefs.iconEnabled) {
                    addFragment(new IconsFragment(), "iconsfrag", getString(R.string.drawer_icons));
                } else {
                    // The later addFragment call pops this progress entry before adding the icons
                    // screen, 2000 ms later through delayHandler.
                    addFragment(new ProgressFragment(), "loading", "Loading");
                    delayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            addFragment(new IconsFragment(), "iconsfrag", getString(R.string.drawer_icons));
                        }
                    }, 2000);
                }

            } else if (drawerItem.c() == 500) {
                addFragment(new IconRequestFragment(), "icon_request", getString(R.string.drawer_request));

            } else if (drawerItem.c() == 601) {
                    // Opens this package's store page; with no app to handle the intent a short
                    // snackbar is shown instead.
                    String playUrl = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    final Intent intent = new Intent(Intent.ACTION_VIEW)
                            .setData(Uri.parse(playUrl));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Snackbar.make(findViewById(android.R.id.content), getString(R.string.playstore), Snackbar.LENGTH_SHORT).show();
                    }

            } else if (drawerItem.c() == 602) {
                    // Shares plain text with the app name and its store link through a chooser.
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out " + getString(R.string.app_name)
                            + " on Google Play Store "
                            + "https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(sendIntent, "Share to..."));

            } else if (drawerItem.c() == 603) {
                addFragment(new ContactFragment(), "contact", getString(R.string.drawer_social));

            } else if (drawerItem.c() == 604) {
                // Large screens start settings with a scene transition; others with a plain start.
                if (DeviceUtil.isLargeScreen()) {
                    final ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this);
                    startActivity(new Intent(this, SettingsActivity.class), options.toBundle());
                } else {
                    startActivity(new Intent(this, SettingsActivity.class));
                }
            }
        }
        return false;
    }

    /**
     * Replaces the content frame's fragment without a back-stack entry, so back from these screens
     * does not return to the previous one. A failed commit is ignored silently, and the title and
     * FAB are still updated.
     */
    public final void replaceFragment(Fragment fragment, String tag, String title) {
        final FragmentTransaction transaction = super.getFragmentManager().beginTransaction();
        transaction.replace(R.id.content_frame, fragment, tag);
        try {
            transaction.commit();
        } catch (Exception e) {
        }
        actionBar.a(title);
        updateFabVisibility(title);
    }

    @Override
    public final void showIconDialog(int resId) {
        // The flag is cleared before the icon is applied, so only one selection per pick request
        // is returned to the launcher.
        if (IconPrefs.iconPending) {
            // clear iconPending
            IconPrefs.iconPending = false;
            IconApplier.applyIcon(this, resId);
        } else {

            // view icon dialog metadata
            new IconDatabase(this);
            final Cursor cursor = IconDatabase.queryIcon(resId);

            // Any failure while reading the name or building the dialog shows the not-found
            // snackbar; the cursor is closed in every case.
            try {
                String iconName = cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1));
                // measure icon dialog request by name
                Analytics.getInstance().getTracker(Analytics.TrackerType.APP)
                        .send(new com.google.android.gms.analytics.f.a("UX", "View Icon")
                                .a(iconName)
                                .a());
                f.a builder = new f.a(this)
                        .d(R.layout.dialog_icon)
                        .e(getDialogTheme())
                        .b(R.string.close)
                        .a(new f.b() {
                            @Override
                            public final void a(f dialog) {
                                dialog.dismiss();
                            }
                        });

                // The dialog is built before it is shown so the custom view's name and image can
                // be filled in first.
                f materialDialog = builder.d();
                View view = materialDialog.f();

                TextView nameView = (TextView) view.findViewById(R.id.icon_name);
                ImageView iconView = (ImageView) view.findViewById(R.id.icon);
                nameView.setText(iconName);
                iconView.setImageResource(resId);
                materialDialog.show();
            } catch (Exception e) {
                Snackbar.make(findViewById(android.R.id.content), R.string.icon_dialog_not_found, Snackbar.LENGTH_LONG).show();
            } finally {
                cursor.close();
            }
        }

        // reload the icons ad if it is not ready
        if (iconsAd != null && !iconsAd.isReady()) {
            iconsAd.load();
        }
    }

    @Override
    public final void updateIconRequest(int resId) {
        // The tag matches the one used when the request screen is added for drawer item 500; with
        // no such fragment the call does nothing.
        IconRequestFragment iconRequestFragment = (IconRequestFragment) fragmentManager.findFragmentByTag("icon_request");
        if (iconRequestFragment != null) {
            iconRequestFragment.updateRequest(resId);
        }
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // postponeEnterTransition exists only on API 21 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            postponeEnterTransition();
        }
    }

    // stop back if drawer is opened
    @Override
    public void onBackPressed() {
        // When drawer.d() is true, drawer.c() is called and the press goes no further.
        if (drawer.d()) {
            // close drawer
            drawer.c();
        } else {
            // The activity finishes through super.onBackPressed only when handleBackStack returns
            // true.
            String selected = actionBar.a().toString();
            // handle the backstack if any, will wait for the result
            if (handleBackStack(selected)) {
                // exit
                super.onBackPressed();
            }
        }
    }

    /**
     * The order matters: views and the app bar listener come before the drawer; the home screen is
     * committed before handleIntent, so intent screens replace it; ads are created last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_frame);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        actionBar = d().a();
        if (actionBar != null) {
            actionBar.e();
            actionBar.a(true);
        }
        // On KitKat and below the window gets a translucent status bar, followed by calls on a
        // com.b.a.a helper built with this activity.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // Translucent status bar
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(attributes);
            com.b.a.a statusBarUtil = new com.b.a.a(this);
            statusBarUtil.a();
            statusBarUtil.b();
        }
        progressSpinner = (ProgressBar) findViewById(R.id.base_progressSpinner);
        contactFab = (FloatingActionButton) findViewById(R.id.fab_contact);
        mainContent = (CoordinatorLayout) findViewById(R.id.main_content);
        appBar = (AppBarLayout) findViewById(R.id.appbar);
        tabs = (TabLayout) findViewById(R.id.tabs);

        // track whether the appBar is collapsed
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {

                // Any offset below zero (app bar partly or fully scrolled away) counts as
                // collapsed.
                isCollapsed = offset < 0;
            }
        });
        // enable layout transition to hide/show tablayout
        layoutTransition = new LayoutTransition();
        appBar.setLayoutTransition(layoutTransition);
        // Set before the drawer is built, since drawer clicks may need it at once.
        activity = this;
        final com.mikepenz.materialdrawer.c.j profile = new com.mikepenz.materialdrawer.c.j()
                .a(getString(R.string.app_name)).m();
        drawerHeader = new AccountHeaderBuilder()
                .a(this)
                .a()
                .b()
                .c()
                .a(savedInstanceState)
                .a(profile)
                .e()
                .d()
                .f();

        // Theme Color
        int itemTextColor = (ThemeUtil.getTheme(this) == 0) ? R.color.icon_drawer_light : R.color.icon_drawer_dark;
        // Ten entries: 100 to 500, then a divider, then 601 to 604. These numbers are what the
        // click callback and handleBackStack work with.
        drawer = new DrawerBuilder()
                .a((Activity) this)
                .a(toolbar)
                .b()
                .a()
                .a(drawerHeader)
                .a(new com.mikepenz.materialdrawer.c.i()
                                .b(R.string.drawer_home)
                                .a(R.drawable.app_ic_drawer_home)
                                .c(itemTextColor)
                                .p_()
                                .a(100L)
                                .d(true),
                        new com.mikepenz.materialdrawer.c.i()
                                .b(R.string.drawer_launcher)
                                .a(R.drawable.app_ic_drawer_apply)
                                .c(itemTextColor)
                                .p_()
                                .a(200L)
                                .d(true),
                        new com.mikepenz.materialdrawer.c.i()
                                .b(R.string.drawer_wallpaper)
                                .a(R.drawable.app_ic_drawer_wallpaper)
                                .c(itemTextColor)
                                .p_()
                                .a(300L)
                                .d(true),
                        new com.mikepenz.materialdrawer.c.i()
                                .b(R.string.drawer_icons)
                                .a(R.drawable.app_ic_drawer_icons)
                                .c(itemTextColor)
                                .p_()
                                .a(400L)
                                .d(true),
                        new com.mikepenz.materialdrawer.c.i()
                                .b(R.string.drawer_request)
                                .a(R.drawable.app_ic_drawer_request)
                                .c(itemTextColor)
                                .p_()
                                .a(500L)
                                .d(true),
                        new com.mikepenz.materialdrawer.c.f(),
                        new com.mikepenz.materialdrawer.c.k()
                                .b(R.string.drawer_rate)
                                .a(R.drawable.app_ic_drawer_rate)
                                .c(itemTextColor)
                                .p_()
                                .a(601L)
                                .d(false),
                        new com.mikepenz.materialdrawer.c.k()
                                .b(R.string.drawer_share)
                                .a(R.drawable.app_ic_drawer_share)
                                .c(itemTextColor)
                                .p_()
                                .a(602L)
                                .d(false),
                        new com.mikepenz.materialdrawer.c.k()
                                .b(R.string.drawer_social)
                                .a(R.drawable.app_ic_drawer_social)
                                .c(itemTextColor)
                                .p_()
                                .a(603L)
                                .d(true),
                        new com.mikepenz.materialdrawer.c.k()
                                .b(R.string.drawer_settings)
                                .a(R.drawable.app_ic_drawer_settings)
                                .c(itemTextColor)
                                .p_()
                                .a(604L)
                                .d(false)
                )

                .a(new Drawer.c() {
                })
                .a((Drawer.a) this) //set the listener here
                .a(savedInstanceState) //pass the savedInstance again
                .g()
                .h();
        // if first time set drawer selection to home
        if (savedInstanceState == null) {
            // Only on first creation; on re-creation the fragment manager restores the screens and
            // currentWallpaper is read back, or left null if it was never saved.
            fragmentManager.beginTransaction()
                    .replace(R.id.content_frame, new HomeFragment(), "home")
                    .commit();
            actionBar.a(getString(R.string.drawer_home));
            updateFabVisibility(getString(R.string.drawer_home));
        } else {
            // cache wallpaper fragment for possible restoration
            currentWallpaper = (WallpaperItem) savedInstanceState.get(listCacheKey);
        }
        // A LICENSED extra equal to 1 shows the licensed toast; a missing extra defaults to 0.
        if (getIntent().getIntExtra("LICENSED", 0) == 1) {
            Toast.makeText(this, getString(R.string.licensed), Toast.LENGTH_LONG).show();
        }
        handleIntent(getIntent());

        // Load ads
        if (!ThemeApp.purchaseChecker.isPurchased("pro_version")) {
        applyAd = new MoPubInterstitial(this, getString(R.string.ad_apply));
        applyAd.setInterstitialAdListener(this);
        applyAd.load();
            iconsAd = new MoPubInterstitial(this, getString(R.string.ad_icons));
            iconsAd.setInterstitialAdListener(this);
            iconsAd.load();
            requestAd = new MoPubInterstitial(this, getString(R.string.ad_request));
            requestAd.setInterstitialAdListener(this);
            requestAd.load();
        }
    }

    @Override
    public void onDestroy() {

        // Each ad is destroyed and its field cleared before super.onDestroy.
        if (!ThemeApp.purchaseChecker.isPurchased("pro_version")) {
            if (applyAd != null) {
                applyAd.destroy();
                applyAd = null;
            }
            if (iconsAd != null) {
                iconsAd.destroy();
                iconsAd = null;
            }
            if (requestAd != null) {
                requestAd.destroy();
                requestAd = null;
            }
        }
        super.onDestroy();
    }

    /**
     * No action is taken on click, failure, load or show; only dismissal below does something.
     */
    @Override
    public void onInterstitialClicked(final MoPubInterstitial interstitial) {
    }

    @Override
    public void onInterstitialDismissed(final MoPubInterstitial interstitial) {
        // refresh after viewing
        LauncherFragment launcherFragment = (LauncherFragment) fragmentManager.findFragmentByTag("launcher");
        if (launcherFragment != null) {
            launcherFragment.refresh();
        }
    }

    @Override
    public void onInterstitialFailed(final MoPubInterstitial interstitial, final MoPubErrorCode error) {
    }

    @Override
    public void onInterstitialLoaded(final MoPubInterstitial interstitial) {
    }

    @Override
    public void onInterstitialShown(final MoPubInterstitial interstitial) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent is not called, so getIntent still returns the launch intent.
        handleIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar home button calls drawer.b() and consumes the event.
                drawer.b();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onStart; restores the saved title, "Home" if absent, and selectedId, 100 if
        // absent.
        actionBar.a(savedInstanceState.getString(stateSelectedTitleKey, "Home"));
        updateFabVisibility(savedInstanceState.getString(stateSelectedTitleKey, "Home"));
        selectedId = savedInstanceState.getLong(stateSelectedKey, 100);
    }

    // add the values which need to be saved from the drawer to the bundle
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Only a non-null wallpaper is written, which is why onCreate may read null back.
        if (currentWallpaper != null) {
            savedInstanceState.putSerializable(listCacheKey, currentWallpaper);
        }
        // The bundle returned by drawer.a is the one the remaining keys and super are written to.
        savedInstanceState = drawer.a(savedInstanceState);
        savedInstanceState.putLong(stateSelectedKey, selectedId);
        savedInstanceState.putString(stateSelectedTitleKey, String.valueOf(actionBar.a()));
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Analytics.getInstance().getTracker(Analytics.TrackerType.APP).set("&cd", "MainActivity");
        // State is no longer saved after onStart, so work queued by delayHandler can commit
        // transactions now; the list is cleared so each task runs once.
        for (Runnable task : afterStart) {
            task.run();
        }
        afterStart.clear();
    }
}
