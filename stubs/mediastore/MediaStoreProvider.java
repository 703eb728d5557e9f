// Stands in for the Android host's media store (authority "media") under Robolectric: an SQLite
// images table with query, insert, update, delete, openFile and the scan_file call; deleting a
// row deletes its file.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MediaStoreProvider extends ContentProvider {
    private static final String T = "images";
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "media.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, title TEXT,"
                        + " _display_name TEXT, description TEXT, mime_type TEXT, date_added INTEGER,"
                        + " date_modified INTEGER, is_pending INTEGER DEFAULT 0)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int from, int to) {}
        };
        return true;
    }

    /** The selection, restricted to the row's _id on an item URI (.../images/media/<id>). */
    private static String where(Uri uri, String selection) {
        if (uri.getPathSegments().size() < 4) return selection;
        return TextUtils.isEmpty(selection) ? "_id=?" : "_id=? AND (" + selection + ")";
    }

    /** The selection's arguments, led by the item URI's _id. */
    private static String[] args(Uri uri, String[] args) {
        List<String> p = uri.getPathSegments();
        if (p.size() < 4) return args;
        String[] all = new String[1 + (args == null ? 0 : args.length)];
        all[0] = String.valueOf(Long.parseLong(p.get(3)));
        if (args != null) System.arraycopy(args, 0, all, 1, args.length);
        return all;
    }

    /** Adds a column for each value the table lacks, so whatever a caller sends is kept. */
    private static void addColumns(SQLiteDatabase db, ContentValues values) {
        Set<String> have = new HashSet<>();
        Cursor c = db.rawQuery("PRAGMA table_info(images)", null);
        while (c.moveToNext()) have.add(c.getString(1));
        c.close();
        for (String k : values.keySet())
            if (!have.contains(k)) db.execSQL("ALTER TABLE images ADD COLUMN \"" + k + "\"");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return helper.getReadableDatabase().query(T, projection, where(uri, selection), args(uri, args), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues v = values == null ? new ContentValues() : new ContentValues(values);
        addColumns(db, v);
        long id = db.insert(T, null, v);
        if (id < 0) return null;
        if (v.getAsString("_data") == null) {
            // No file yet: give the row one under Pictures, for openFile to write.
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            String name = v.getAsString("_display_name");
            name = TextUtils.isEmpty(name) ? String.valueOf(id) : name.replaceFirst("\\.jpe?g$", "");
            // Every new file here gets a .jpg name whatever mime_type says, while the platform's
            // media provider picks the extension from the MIME type.
            File f = new File(dir, name + ".jpg");
            if (f.exists()) f = new File(dir, name + "_" + id + ".jpg");
            ContentValues data = new ContentValues();
            data.put("_data", f.getAbsolutePath());
            db.update(T, data, "_id=?", new String[]{String.valueOf(id)});
        }
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        SQLiteDatabase db = helper.getWritableDatabase();
        addColumns(db, values);
        return db.update(T, values, where(uri, selection), args(uri, args));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor c = db.query(T, new String[]{"_data"}, where(uri, selection), args(uri, args), null, null, null);
        while (c.moveToNext()) if (c.getString(0) != null) new File(c.getString(0)).delete();
        c.close();
        return db.delete(T, where(uri, selection), args(uri, args));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (uri.getPathSegments().size() < 4) throw new FileNotFoundException("Not an item: " + uri);
        Cursor c = query(uri, new String[]{"_data"}, null, null, null);
        String path = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        if (path == null) throw new FileNotFoundException("No file for " + uri);
        File f = new File(path);
        if (mode.contains("w")) f.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(f, ParcelFileDescriptor.parseMode(mode));
    }

    /** "scan_file": the row of the file at arg (added when missing), as Intent.EXTRA_STREAM. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"scan_file".equals(method)) return null;
        Uri media = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor c = query(media, new String[]{"_id"}, "_data=?", new String[]{arg}, null);
        Uri uri;
        if (c.moveToFirst()) {
            uri = ContentUris.withAppendedId(media, c.getLong(0));
        } else {
            ContentValues values = new ContentValues();
            values.put("_data", arg);
            values.put("_display_name", new File(arg).getName());
            uri = insert(media, values);
        }
        c.close();
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM, uri);
        return out;
    }

    @Override
    public String getType(Uri uri) {
        // Every item URI reports image/jpeg here, whatever its mime_type column holds, while the
        // platform's media provider answers with the row's own MIME type.
        return uri.getPathSegments().size() < 4 ? "vnd.android.cursor.dir/image" : "image/jpeg";
    }
}
