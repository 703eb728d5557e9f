/*
 * Robolectric tests of the album screen, each run against a media store content provider
 * registered under the media authority. add writes files under the public Pictures folder and
 * registers them as media rows, so the album sees exactly what each test put there. open can grant
 * storage write, then starts FireTextAlbum and lets the main looper settle. preview also opens the
 * first tile, so the share and delete tests act on its preview fragment. Glide is torn down after
 * each test so image loads do not carry over between tests.
 */
package com.quabetec.fireflyTextName.stylishFireName.nameArt;

import static android.os.Environment.DIRECTORY_PICTURES;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.*;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore.Images.Media;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.Activities.FireTextAlbum;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.share.ShareDeleteFragment;
import java.io.*;
import mediastore.MediaStoreProvider;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before public void provider() { Robolectric.setupContentProvider(MediaStoreProvider.class, "media"); }

    @After public void glide() { Glide.tearDown(); }

    /**
     * Writes either a real 8x8 JPEG or plain bytes that no image decoder accepts. It then inserts
     * a row with path, title and display name, writing the file before the row as saveImage does.
     */
    private File add(String folder, String name, boolean image) throws IOException {
        File f = new File(Environment.getExternalStoragePublicDirectory(DIRECTORY_PICTURES), folder + "/" + name);
        // Creates the folder when a test writes its first file there.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            if (image) Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            else out.write("not an image".getBytes());
        }
        ContentValues v = new ContentValues();
        v.put(Media.DATA, f.getAbsolutePath()); v.put(Media.TITLE, name); v.put(Media.DISPLAY_NAME, name);
        app.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, v);
        return f;
    }

    /**
     * Alternates idling the main looper with short real sleeps, 20 rounds of about 5 ms. This lets
     * results posted from other threads be picked up and run.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5); }
    }

    private FireTextAlbum open(boolean grant) throws InterruptedException {
        // Without the grant, the album's own permission request stays pending for the test to
        // answer.
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FireTextAlbum a = Robolectric.buildActivity(FireTextAlbum.class).setup().get();
        settle();
        return a;
    }

    private static RecyclerView list(Activity a) { return a.findViewById(R.id.album_list); }

    /**
     * Only tiles already laid out have a view holder; a position off screen gives null here.
     */
    private static View tile(Activity a, int pos) { return list(a).findViewHolderForAdapterPosition(pos).itemView; }

    private static String name(Activity a, int pos) { return ((TextView) tile(a, pos).findViewById(R.id.media_name)).getText().toString(); }

    private FireTextAlbum preview() throws Exception {
        FireTextAlbum a = open(true);
        tile(a, 0).performClick();
        settle();
        return a;
    }

    /**
     * The album folder is Name Fire Text, and the look-alike Name Fire Text2 must be left out. The
     * long name is added last, so newest first puts it at position 0. Its 35 characters are cut to
     * the first 25 plus two dots, while the 9-character short.jpg stays whole.
     */
    @Test public void listsOnlyAppFolderNewestFirstWithLongNamesCut() throws Exception {
        add("Name Fire Text", "short.jpg", true);
        add("Name Fire Text2", "other.jpg", true);
        add("Name Fire Text", "a_very_long_file_name_of_thirty.jpg", true);
        FireTextAlbum a = open(true);
        assertEquals(2, list(a).getAdapter().getItemCount());
        assertEquals("a_very_long_file_name_of_..", name(a, 0));
        assertEquals("short.jpg", name(a, 1));
        assertEquals(View.GONE, a.findViewById(R.id.directory_empty).getVisibility());
        assertEquals(View.VISIBLE, list(a).getVisibility());
    }

    /** The media store, keeping each cursor that it serves. */
    public static class CursorKeeper extends MediaStoreProvider {
        /**
         * Static because Robolectric creates the provider instance, not the test. The one test
         * that uses it clears the list first.
         */
        static final java.util.List<Cursor> served = new java.util.ArrayList<>();
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            Cursor c = super.query(uri, columns, where, args, order);
            served.add(c);
            return c;
        }
    }

    /**
     * Every cursor served while the album loads must be closed once it settles. The non-empty
     * check stops the test from passing when no query was made at all.
     */
    @Test public void listingClosesItsCursor() throws Exception {
        Robolectric.setupContentProvider(CursorKeeper.class, "media");
        CursorKeeper.served.clear();
        add("Name Fire Text", "one.jpg", true);
        open(true);
        assertFalse(CursorKeeper.served.isEmpty());
        for (Cursor c : CursorKeeper.served) assertTrue(c.isClosed());
    }

    /**
     * The only file is in the look-alike folder, so the album has nothing to list.
     */
    @Test public void emptyAlbumShowsEmptyView() throws Exception {
        add("Name Fire Text2", "other.jpg", true);
        FireTextAlbum a = open(true);
        assertEquals(View.VISIBLE, a.findViewById(R.id.directory_empty).getVisibility());
        assertEquals(View.GONE, list(a).getVisibility());
    }

    @Test public void tileTapOpensPreviewAndBackPopsIt() throws Exception {
        add("Name Fire Text", "one.jpg", true);
        FireTextAlbum a = preview();
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof ShareDeleteFragment);
        // Back is pressed through the first child of the empty view's parent, which must pop the
        // single back stack entry and leave the frame empty.
        assertEquals(1, a.getSupportFragmentManager().getBackStackEntryCount());
        ((ViewGroup) a.findViewById(R.id.directory_empty).getParent()).getChildAt(0).performClick(); // backPress
        settle();
        assertNull(a.getSupportFragmentManager().findFragmentById(R.id.frame));
        assertEquals(0, a.getSupportFragmentManager().getBackStackEntryCount());
    }

    /**
     * The share must wrap a content URI, not a file path, in an ACTION_SEND inside a chooser.
     */
    @Test public void shareStartsChooserOfJpegStream() throws Exception {
        add("Name Fire Text", "one.jpg", true);
        FireTextAlbum a = preview();
        a.findViewById(R.id.share_press).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    /**
     * A file that cannot be decoded must show the toast and start no activity.
     */
    @Test public void shareOfUndecodableFileShowsToast() throws Exception {
        add("Name Fire Text", "broken.jpg", false);
        FireTextAlbum a = preview();
        a.findViewById(R.id.share_press).performClick();
        assertEquals("failed to share image", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /**
     * Two files are added so the list is not empty after the delete. gone.jpg is added last, so it
     * is tile 0, the one previewed and deleted.
     */
    @Test public void deleteRemovesRowFileAndTileThenGoesBack() throws Exception {
        File keep = add("Name Fire Text", "keep.jpg", true);
        File gone = add("Name Fire Text", "gone.jpg", true);
        FireTextAlbum a = preview();
        a.findViewById(R.id.delete_press).performClick();
        settle();
        assertFalse(gone.exists());
        assertTrue(keep.exists());
        // Exactly one media row must remain, and it must hold keep.jpg's path.
        try (Cursor c = app.getContentResolver().query(Media.EXTERNAL_CONTENT_URI, new String[]{Media.DATA}, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(keep.getAbsolutePath(), c.getString(0));
        }
        assertEquals(1, list(a).getAdapter().getItemCount());
        assertNull(a.getSupportFragmentManager().findFragmentById(R.id.frame));
    }

    @Test public void permanentDenialDialogOkOpensAppSettings() throws Exception {
        FireTextAlbum a = open(false);
        HomeTest.answerPermissionAsk(a, Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_DENIED);
        settle();
        // Takes the permission request off the started-activity queue, so the next started
        // activity read below is the one the dialog's OK button starts.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(a).getNextStartedActivity().getAction());
        android.support.v7.app.AlertDialog d = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:" + app.getPackageName()), settings.getData());
    }
}
