/*
 * Answers content queries for icons by first creating an IconDatabase, then routing by path: the
 * search-suggestion path runs a name search, and any other path treats its last segment as a
 * resource id. Type lookups and writes return null or 0.
 */
package vintage.icon.pack.ddt.core.icon;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/** Search suggestions for the pack's icons, and a picked suggestion's icon (content://AUTHORITY/icons/id). */
public class IconProvider extends ContentProvider {
    public static final String AUTHORITY = "vintage.icon.pack.ddt.icons";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Must come first: the constructor sets the shared handle that both static IconDatabase
        // queries read.
        new IconDatabase(getContext());
        if (SearchManager.SUGGEST_URI_PATH_QUERY.equals(uri.getPathSegments().get(0))) {
            // The search text comes from selectionArgs when they are given, otherwise from the
            // URI's last segment.
            return IconDatabase.search(selectionArgs != null ? selectionArgs[0] : uri.getLastPathSegment());
        }
        // A non-numeric last segment, e.g. icons/abc, yields null instead of an exception reaching
        // the caller.
        try {
            return IconDatabase.queryIcon(Integer.parseInt(uri.getLastPathSegment()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
