/*
 * Robolectric tests of the editor. Each starts from a fresh FireTextEditor opened on background
 * position 0, with camera and storage write granted and a media store provider registered. choose
 * taps an editor button and clicks the popup row whose item id matches. chooseInDialog clicks a
 * row of the latest list dialog. Backgrounds are compared by the colour of pixel (1,1) through
 * HomeTest's helpers, which tells a built-in drawable, a camera photo and a gallery pick apart.
 */
package com.quabetec.fireflyTextName.stylishFireName.nameArt;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.quabetec.fireflyTextName.stylishFireName.nameArt.Activities.FireTextAlbum;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.album.MediaLoader;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.utilities.DrawableIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import mediastore.MediaStoreProvider;

import static com.quabetec.fireflyTextName.stylishFireName.nameArt.HomeTest.idle;
import static com.quabetec.fireflyTextName.stylishFireName.nameArt.HomeTest.pixel;
import static com.quabetec.fireflyTextName.stylishFireName.nameArt.HomeTest.writePicture;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    private FireTextEditor editor;

    @Before
    public void open() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        editor = Robolectric.buildActivity(FireTextEditor.class, new Intent().putExtra("background_position", 0)).setup().get();
    }

    /**
     * Depth-first search for the first ListView, used to reach the rows of a popup menu.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    /** Taps an editor button and chooses an item of the popup menu it shows. */
    private void choose(int button, int item) {
        editor.findViewById(button).performClick();
        // Gives the popup time to appear before its content view is read.
        idle(10);
        ListView list = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // Rows are matched by MenuItem id, not by position, so a reordered menu resource still
        // works. Every row with that id is clicked.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == item) list.performItemClick(null, i, 0);
        }
        idle(10);
    }

    /** Chooses a row of the list dialog that is showing. */
    private static void chooseInDialog(int row) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, row, 0);
        idle(10);
    }

    @Test
    public void backgroundPickerSetsTheTappedBackground() {
        choose(R.id.editor_background_btn, R.id.pre_designed_menu);
        RecyclerView picker = editor.findViewById(R.id.editor_backgrounds);
        assertEquals(View.VISIBLE, picker.getVisibility());
        // Lets the grid lay out and bind its tiles, since a holder exists only for tiles already
        // laid out.
        idle(100);
        picker.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(View.GONE, picker.getVisibility());
        assertEquals(HomeTest.resourcePixel(DrawableIds.drawableIds[2]), pixel(editor, R.id.editor_background));
    }

    @Test
    public void cameraPhotoBecomesTheBackground() throws IOException {
        choose(R.id.editor_background_btn, R.id.camera_menu);
        ShadowActivity.IntentForResult capture = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // Writes a blue picture where the capture intent asked for output, then reports RESULT_OK
        // with no data. That is all request 2 needs, because the editor reads photoUri.
        writePicture(editor.getContentResolver().openOutputStream((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)), Color.BLUE);
        shadowOf(editor).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEquals(Color.BLUE, pixel(editor, R.id.editor_background));
    }

    @Test
    public void galleryPickBecomesTheBackgroundAndACancelledOneChangesNothing() throws IOException {
        int before = pixel(editor, R.id.editor_background);
        choose(R.id.editor_background_btn, R.id.gallery_menu);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A cancelled result must leave pixel (1,1) as it was before.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals(before, pixel(editor, R.id.editor_background));

        choose(R.id.editor_background_btn, R.id.gallery_menu);
        pick = shadowOf(editor).getNextStartedActivityForResult();
        File picked = new File(editor.getCacheDir(), "picked.png");
        writePicture(new FileOutputStream(picked), Color.GREEN);
        // The picked picture comes back as a file URI in the result's data.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(Color.GREEN, pixel(editor, R.id.editor_background));
    }

    @Test
    public void colourMenuAppliesTheChosenFontAndColourToTheName() {
        EditText name = editor.findViewById(R.id.editor_name);
        Typeface before = name.getTypeface();
        choose(R.id.editor_color_btn, R.id.addshades_text);
        // The text style dialog is expected to list 36 fonts. Choosing row 0 must replace the
        // name's typeface.
        assertEquals(36, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount());
        chooseInDialog(0);
        assertNotSame(before, name.getTypeface());

        choose(R.id.editor_color_btn, R.id.addcolor_text);
        // Row 2 of the colour list is expected to be red.
        chooseInDialog(2);
        assertEquals(Color.RED, name.getCurrentTextColor());
    }

    @Test
    public void stickersMenuShowsEachChosenList() {
        RecyclerView[] lists = {editor.flowersRecyclerView, editor.heartsRecyclerView, editor.smileyRecyclerView};
        int[] items = {R.id.option_flowers, R.id.option_hearts, R.id.option_smilyes};
        for (int i = 0; i < lists.length; i++) {
            // Each strip must start hidden and become visible with its two stickers after its menu
            // choice.
            assertEquals(View.GONE, lists[i].getVisibility());
            choose(R.id.editor_stickers_btn, items[i]);
            assertEquals(View.VISIBLE, lists[i].getVisibility());
            assertEquals(2, lists[i].getAdapter().getItemCount());
        }
    }

    @Test
    public void savedWorkIsListedInTheAlbum() {
        ((EditText) editor.findViewById(R.id.editor_name)).setText("Ada");
        // Saving writes the file and the media row before returning, so a new album built right
        // after already lists one image.
        editor.findViewById(R.id.editor_save_btn).performClick();
        FireTextAlbum album = Robolectric.buildActivity(FireTextAlbum.class).setup().get();
        assertEquals(1, ((RecyclerView) album.findViewById(R.id.album_list)).getAdapter().getItemCount());
        String path = new MediaLoader(album).queryImages().get(0).getPath();
        assertTrue(path.contains("/Name Fire Text/fire_text_"));
        // The saved JPEG must have the canvas view's width, which shows the canvas was drawn at
        // its own size.
        assertEquals(editor.findViewById(R.id.editor_canvas).getWidth(), android.graphics.BitmapFactory.decodeFile(path).getWidth());
    }
}
