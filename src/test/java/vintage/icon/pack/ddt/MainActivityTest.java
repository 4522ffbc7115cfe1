/*
 * Drives MainActivity under Robolectric through its screens, checking each one with screen(): the
 * value of actionBar.a() joined to the content fragment's tag. Static state lives for the whole
 * process, so it is reset before every test. Helpers advance the paused main looper's clock so
 * posted and delayed work runs, and a local HTTP server hands out files under stubs/feed for the
 * wallpaper feed. Drawer entries are picked by id; which screen each id opens is what the
 * assertions check.
 */
package vintage.icon.pack.ddt;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;
import com.mopub.mobileads.MoPubInterstitial;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import vintage.icon.pack.ddt.core.icon.IconPrefs;
import vintage.icon.pack.ddt.core.wallpaper.WallpaperCache;
import vintage.icon.pack.ddt.core.wallpaper.WallpaperState;
import vintage.icon.pack.ddt.util.ThemeUtil;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Statics outlive each activity and each test, so flags, feed state and pro ownership must be
     * cleared or one test's leftovers would change the next.
     */
    @Before
    public void reset() {
        IconPrefs.iconEnabled = IconPrefs.iconPending = WallpaperState.wallpaperPending = false;
        WallpaperCache.wallpapers = null;
        WallpaperCache.feed = null;
        InAppBillingService.markOwned("pro_version", false);
    }

    /**
     * Ten rounds of 200 ms real sleep plus 500 ms of looper time, so background threads can finish
     * and the UI work they posted then runs.
     */
    static void run() throws InterruptedException {
        for (int n = 0; n < 10; n++) {
            Thread.sleep(200);
            idle(500);
        }
    }

    /**
     * Moves the main looper's clock forward by ms and runs every task due by then; 0 runs only
     * what is already due.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Depth-first text of the view and its visible descendants, each followed by |; a layout
     * holding a TextView "A" and a hidden TextView "B" gives "A|". The root's own visibility is
     * not checked.
     */
    static String texts(View view) {
        StringBuilder text = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "|" : "");
        for (int n = 0; view instanceof ViewGroup && n < ((ViewGroup) view).getChildCount(); n++) {
            View child = ((ViewGroup) view).getChildAt(n);
            text.append(child.getVisibility() == View.VISIBLE ? texts(child) : "");
        }
        return text.toString();
    }

    /**
     * Returns the text of the content view's last child when it is a TextView, else null.
     */
    static String snackbar(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof TextView ? ((TextView) last).getText().toString() : null;
    }

    static String screen(MainActivity activity) {
        // Throws NullPointerException when R.id.content_frame holds no fragment.
        return activity.actionBar.a() + "/" + activity.getFragmentManager().findFragmentById(R.id.content_frame).getTag();
    }

    private static MainActivity launch(Intent intent) {
        // setup() runs create, start, post-create, resume and visible; idle(0) then runs what
        // those posted.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle(0);
        return activity;
    }

    private static void pick(MainActivity activity, long id) {
        // Passes id and true to drawer.a, then runs what that posted.
        activity.drawer.a(id, true);
        idle(0);
    }

    private static ViewGroup view(MainActivity activity, String tag) {
        // Throws when no fragment has the tag; assumes the fragment's root view is a ViewGroup.
        return (ViewGroup) activity.getFragmentManager().findFragmentByTag(tag).getView();
    }

    private static View drawerRow(MainActivity activity, int n) {
        // Row n of the content view's second child; per the assertions row 0 is the header and row
        // 3 the Wallpapers row.
        return ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1)).getChildAt(n);
    }

    private static String dialog() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static HttpServer serve(int port) throws Exception {
        // Port 0 picks any free port; a request for a file missing under stubs/feed makes
        // readAllBytes throw in the handler, so that request fails instead of returning 200.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            byte[] body = Files.readAllBytes(Paths.get("stubs/feed", exchange.getRequestURI().getPath()));
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    private static Thread loadFeed(HttpServer server) {
        // Returns the load thread so a caller can join() it and know the feed attempt has ended.
        return WallpaperCache.load("http://127.0.0.1:" + server.getAddress().getPort() + "/wallpapers.json");
    }

    @Test
    public void launchShowsHomeAndDrawer() {
        MainActivity activity = launch(null);
        assertEquals("Home/home", screen(activity));
        ViewGroup drawer = (ViewGroup) drawerRow(activity, 0).getParent();
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.drawer.d());
        assertEquals("Vintage Icons|Home|Apply|Wallpapers|Icons|Request|Rate|Share|Contact|Settings|", texts(drawer));
        pick(activity, 100);
        assertFalse(activity.drawer.d());
        activity.drawer.b();
        activity.onBackPressed();
        assertFalse(activity.drawer.d() || activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(ShadowToast.getLatestToast());
        launch(new Intent().putExtra("LICENSED", 1));
        assertEquals("Licensed copy", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adsLoadUnlessProIsOwned() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MoPubInterstitial[] ads = {controller.get().applyAd, controller.get().iconsAd, controller.get().requestAd};
        assertTrue(ads[0].isReady() && ads[1].isReady() && ads[2].isReady());
        controller.destroy();
        assertFalse(ads[0].isReady() || ads[1].isReady() || ads[2].isReady());
        InAppBillingService.markOwned("pro_version", true);
        assertNull(Robolectric.buildActivity(MainActivity.class).setup().destroy().get().iconsAd);
    }

    @Test
    public void recreationKeepsTitleSelectionAndWallpaper() throws Exception {
        IconPrefs.iconEnabled = true;
        // join() waits for the download thread so wallpapers is set before the activity starts.
        loadFeed(serve(0)).join();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        pick(controller.get(), 400);
        pick(controller.get(), 300);
        Bundle state = new Bundle();
        controller.pause().stop().saveInstanceState(state);
        idle(750);
        controller.restart().resume().saveInstanceState(state);
        // Cleared so the assertion below proves currentWallpaper came back from the saved state.
        MainActivity.currentWallpaper = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        assertEquals("Wallpapers/wallpaper", screen(activity));
        assertTrue(drawerRow(activity, 3).isSelected());
        assertEquals("Sepia", MainActivity.currentWallpaper.name);
    }

    @Test
    public void iconsLoadOnceThenOpenDirectly() {
        MainActivity activity = launch(null);
        pick(activity, 400);
        assertEquals("Loading/loading", screen(activity));
        idle(2000);
        assertEquals("Icons/iconsfrag", screen(activity));
        assertTrue(IconPrefs.iconEnabled && activity.appBar.indexOfChild(activity.tabs) >= 0);
        // IconsFragment.onStart ran showWhenReady on this ad, after which isReady() is expected
        // false.
        assertFalse(activity.iconsAd.isReady());
        activity.onBackPressed();
        idle(0);
        assertEquals("Home/home", screen(activity));
        // Back home removes the tabs from the app bar; IconsFragment.onStart adds them again on
        // the next pick.
        assertEquals(-1, activity.appBar.indexOfChild(activity.tabs));
        pick(activity, 400);
        assertEquals("Icons/iconsfrag", screen(activity));
    }

    @Test
    public void tappedIconShowsDialogAndEvent() {
        IconPrefs.iconEnabled = true;
        MainActivity activity = launch(null);
        pick(activity, 400);
        ((GridView) view(activity, "iconsfrag")).performItemClick(null, 0, 0);
        assertEquals("camera|Close|", dialog());
        String hit = ShadowLog.getLogsForTag("Tracker").get(0).msg;
        assertTrue(hit, hit.contains("&cd=MainActivity, &ea=View Icon, &ec=UX, &el=camera"));
        activity.showIconDialog(1);
        assertEquals("Icon not found", snackbar(activity));
    }

    @Test
    public void pickActionsReturnTheTappedIcon() {
        MainActivity activity = launch(new Intent("org.adw.launcher.icons.ACTION_PICK_ICON"));
        idle(3000);
        assertTrue(IconPrefs.iconPending && screen(activity).equals("Icons/iconsfrag"));
        ((GridView) view(activity, "iconsfrag")).performItemClick(null, 1, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertNotNull(result.getParcelableExtra("icon"));
        assertEquals("vintage.icon.pack.ddt:drawable/clock",
                ((Intent.ShortcutIconResource) result.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE)).resourceName);
    }

    @Test
    public void searchSuggestionsOpenTheIcon() {
        Cursor cursor = context.getContentResolver().query(Uri.parse("content://vintage.icon.pack.ddt.icons/"
                + SearchManager.SUGGEST_URI_PATH_QUERY), null, " ?", new String[]{"cam"}, null);
        assertEquals(1, cursor.getCount());
        Uri uri = Uri.parse(cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_DATA)));
        MainActivity activity = launch(new Intent(Intent.ACTION_VIEW, uri));
        assertEquals("camera|Close|", dialog());
        activity = launch(new Intent(Intent.ACTION_VIEW, Uri.withAppendedPath(uri, "1")));
        assertEquals("Icon not found", snackbar(activity));
    }

    @Test
    public void wallpapersWithoutConnectionShowDialog() {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        pick(launch(null), 300);
        assertEquals("No connection|Wallpapers need the internet.|OK|", dialog());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void retryLoadsTheFeedAgain() throws Exception {
        HttpServer server = serve(0);
        server.stop(0);
        loadFeed(server).join();
        MainActivity activity = launch(null);
        pick(activity, 300);
        assertEquals("Retry/retry", screen(activity));
        serve(server.getAddress().getPort());
        view(activity, "retry").getChildAt(0).performClick();
        for (int n = 0; n < 50 && WallpaperCache.wallpapers == null; n++) {
            Thread.sleep(100);
        }
        activity.onBackPressed();
        pick(activity, 300);
        assertEquals("Wallpapers/wallpaper", screen(activity));
    }

    @Test
    public void wallpaperIsShownAndSet() throws Exception {
        MainActivity activity = launch(new Intent(Intent.ACTION_SET_WALLPAPER));
        assertEquals("Loading/loading", screen(activity));
        idle(3000);
        assertEquals("Retry/retry", screen(activity));

        loadFeed(serve(0)).join();
        activity = launch(null);
        pick(activity, 300);
        assertEquals("Wallpapers/wallpaper", screen(activity));
        // Gives the image download real time, then delivers its posted setImageBitmap.
        run();
        assertNotNull(((ImageView) view(activity, "wallpaper").getChildAt(0)).getDrawable());
        view(activity, "wallpaper").getChildAt(1).performClick();
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());

        activity = launch(new Intent(Intent.ACTION_SET_WALLPAPER));
        idle(3000);
        assertTrue(WallpaperState.wallpaperPending);
        run();
        view(activity, "wallpaper").getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void applyListsLaunchersAndAppliesThePack() {
        // The manifest must resolve exactly one activity for the org.adw.launcher.THEMES action.
        assertEquals(1, context.getPackageManager().queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0).size());
        PackageInfo launcher = new PackageInfo();
        launcher.packageName = "org.adw.launcher";
        shadowOf(context.getPackageManager()).installPackage(launcher);
        MainActivity activity = launch(null);
        pick(activity, 200);
        ViewGroup list = view(activity, "launcher");
        assertEquals("ADW Launcher: installed, tap to apply|Nova Launcher: not installed, tap to get it|", texts(list));
        list.getChildAt(0).performClick();
        Intent apply = shadowOf(activity).getNextStartedActivity();
        assertEquals("org.adw.launcher.SET_THEME", apply.getAction());
        assertEquals("vintage.icon.pack.ddt", apply.getStringExtra("org.adw.launcher.theme.NAME"));
        list.getChildAt(1).performClick();
        assertEquals("market://details?id=com.teslacoilsw.launcher", shadowOf(activity).getNextStartedActivity().getDataString());
        launcher.packageName = "com.teslacoilsw.launcher";
        shadowOf(context.getPackageManager()).installPackage(launcher);
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
        assertTrue(texts(list).contains("Nova Launcher: installed"));
    }

    @Test
    public void requestListsAppsWithoutIconAndSendsThem() {
        MainActivity activity = launch(null);
        pick(activity, 500);
        ViewGroup screen = view(activity, "icon_request");
        assertTrue(texts(screen).startsWith("These apps have no icon yet:|"));
        assertFalse(activity.requestAd.isReady());
        screen.getChildAt(2).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("{vintage.icon.pack.ddt/vintage.icon.pack.ddt.MainActivity}"));
        assertEquals("Request sent", ((TextView) screen.getChildAt(0)).getText());
    }

    @Test
    public void rateAndShare() {
        MainActivity activity = launch(null);
        String store = "https://play.google.com/store/apps/details?id=vintage.icon.pack.ddt";
        pick(activity, 601);
        assertEquals(store, shadowOf(activity).getNextStartedActivity().getDataString());
        pick(activity, 602);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Check out Vintage Icons on Google Play Store " + store, share.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        pick(activity, 601);
        assertEquals("No app can open the store", snackbar(activity));
    }

    @Test
    public void darkThemeSettingChangesDrawerText() {
        MainActivity activity = launch(null);
        pick(activity, 604);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        PreferenceActivity screen = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        ((ListPreference) screen.findPreference("theme")).setValue("1");
        assertEquals(1, ThemeUtil.getTheme(context));
        assertEquals(context.getColor(R.color.icon_drawer_dark), ((TextView) drawerRow(launch(null), 1)).getCurrentTextColor());
    }

    @Test
    public void backReturnsHomeByTheBackStackRules() {
        MainActivity activity = launch(null);
        pick(activity, 603);
        assertEquals("Contact/contact", screen(activity));
        assertEquals(View.GONE, activity.contactFab.getVisibility());
        activity.onBackPressed();
        idle(249);
        assertEquals("Contact/contact", screen(activity));
        idle(1);
        assertEquals("Home/home", screen(activity));
        assertEquals(100L, (long) activity.selectedId);
        pick(activity, 200);
        activity.onBackPressed();
        idle(0);
        assertEquals("Home/home", screen(activity));
        pick(activity, 500);
        pick(activity, 100);
        idle(250);
        assertEquals("Home/home", screen(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void purchaseSetsUpBillingAndEndsUnpaid() {
        MainActivity activity = launch(null);
        activity.purchaseProVersion("other");
        assertNull(activity.iabHelper);
        activity.purchaseProVersion("pro_version");
        assertTrue(activity.iabHelper.setupDone);
        assertEquals("Purchase not completed", ShadowToast.getTextOfLatestToast());
        Object helper = activity.iabHelper;
        activity.purchaseProVersion("pro_version");
        assertSame(helper, activity.iabHelper);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(ThemeApp.purchaseChecker.isPurchased("pro_version"));
    }
}
