// Stand-in for the device's media store, which Robolectric lacks: a ContentProvider for authority
// "media" that keeps an in-memory table (_id, _data) for images and one for video, at the paths
// of MediaStore.Images.Media and MediaStore.Video.Media (content://media/external/<table>/media).
// The start command and the tests register it; it is not in the manifest.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase database;

    @Override
    public boolean onCreate() {
        database = SQLiteDatabase.create(null);
        database.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT)");
        database.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT)");
        return true;
    }

    /** images or video, from content://media/external/images/media. */
    private static String table(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return database.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Only _data can be stored here; values with other columns fail to insert, unlike the real
        // media store.
        return ContentUris.withAppendedId(uri, database.insert(table(uri), null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (uri.getPathSegments().size() == 4) {
            // content://media/external/<table>/media/<id>: that row alone
            return database.delete(table(uri), "_id = ?", new String[]{uri.getLastPathSegment()});
        }
        return database.delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Never changes a row, unlike the real media store.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
