/*
 * Builds an SQLite table of the pack's icons when icons.db is first created and serves two static
 * queries over one shared SQLiteDatabase. Each constructor call closes the previous shared handle
 * and opens a new one, so the static queries need an instance to have been created first;
 * IconProvider creates one per query. Rows are shaped as search suggestions, each with an intent
 * data URI that ends in the row's id.
 */
package vintage.icon.pack.ddt.core.icon;

import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import vintage.icon.pack.ddt.R;

/** The pack's icons (the icon_pack array): name and drawable id. */
public class IconDatabase extends SQLiteOpenHelper {
    /** SearchManager's suggestion columns. */
    private static final String COLUMNS = "_id, suggest_text_1, suggest_icon_1, 'content://" + IconProvider.AUTHORITY
            + "/icons/' || _id AS suggest_intent_data FROM icons WHERE ";
    /**
     * Written only by the constructor; queryIcon and search read it without opening anything
     * themselves.
     */
    private static SQLiteDatabase database;
    private final Context context;

    public IconDatabase(Context context) {
        super(context, "icons.db", null, 1);
        this.context = context;
        if (database != null) {
            database.close();
        }
        database = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE icons (_id INTEGER PRIMARY KEY, suggest_text_1 TEXT, suggest_icon_1 INTEGER)");
        TypedArray icons = context.getResources().obtainTypedArray(R.array.icon_pack);
        // Runs only when icons.db does not exist yet, so the rows reflect icon_pack as it was at
        // that moment.
        for (int n = 0; n < icons.length(); n++) {
            int resId = icons.getResourceId(n, 0);
            ContentValues values = new ContentValues();
            // The drawable id is the key, so a suggestion's URI ends in icons/<id>, which
            // IconProvider parses and passes back to queryIcon.
            values.put("_id", resId);
            values.put(SearchManager.SUGGEST_COLUMN_TEXT_1, context.getResources().getResourceEntryName(resId));
            values.put(SearchManager.SUGGEST_COLUMN_ICON_1, resId);
            db.insert("icons", null, values);
        }
        icons.recycle();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The icon's row, the cursor already on it. */
    public static Cursor queryIcon(int resId) {
        return first(database.rawQuery("SELECT " + COLUMNS + "_id = ?", new String[]{String.valueOf(resId)}));
    }

    /** Icons whose name holds the query, the cursor on the first. */
    public static Cursor search(String query) {
        // The text is wrapped in % on both sides and SQLite's LIKE ignores ASCII case, so "Cam"
        // matches camera; ORDER BY 2 sorts by suggest_text_1.
        return first(database.rawQuery("SELECT " + COLUMNS + "suggest_text_1 LIKE ? ORDER BY 2",
                new String[]{"%" + query + "%"}));
    }

    /**
     * Returns the cursor even when moveToFirst finds no row, so callers must check getCount before
     * reading columns.
     */
    private static Cursor first(Cursor cursor) {
        cursor.moveToFirst();
        return cursor;
    }
}
