/*
 * Robolectric tests of the home screen and of what it hands to the crop activity, the editor and
 * the album. open registers a media store provider, can grant camera and storage write, and sets
 * up the home activity. tap presses a button and then advances the main looper long enough for its
 * delayed work. The static helpers are shared with EditorTest and AlbumTest, so changing their
 * signatures touches those files too.
 */
package com.quabetec.fireflyTextName.stylishFireName.nameArt;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.Activities.FireTextAlbum;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.privacy.PrivacyDialog;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.utilities.AppUtils;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.utilities.DrawableIds;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import de.mrapp.android.dialog.MaterialDialog;
import mediastore.MediaStoreProvider;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
    private MainActivityClass home;

    /**
     * Granting before setup means the start-up permission request is already answered. Without it,
     * the request stays pending for answerPermissionAsk.
     */
    private void open(boolean granted) {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        home = Robolectric.buildActivity(MainActivityClass.class).setup().get();
    }

    /**
     * Advances simulated time, running every delayed post that falls due within that span.
     */
    static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps a home button and lets its 500 + 200 ms chain run. */
    private void tap(int id) {
        home.findViewById(id).performClick();
        // 1000 ms covers the 700 ms chain with margin.
        idle(1000);
    }

    /** Writes a 40x30 picture of one colour, as a camera or gallery app would. */
    static void writePicture(OutputStream out, int color) throws IOException {
        // One colour fills the whole bitmap, and PNG at quality 100 is lossless, so pixel (1,1)
        // read back later gives exactly that colour.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // Closes the stream the caller opened, so callers hand over a fresh stream and must not
        // use it afterwards.
        out.close();
    }

    static int pixel(Activity activity, int imageViewId) {
        // The ImageView's drawable must be a BitmapDrawable, or the cast throws.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(imageViewId)).getDrawable()).getBitmap().getPixel(1, 1);
    }

    static int resourcePixel(int drawableId) {
        // Decodes the resource with the app's resources and reads the same (1,1) pixel as pixel(),
        // so the two values can be compared directly.
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawableId).getPixel(1, 1);
    }

    static void answerPermissionAsk(Activity activity, String permission, int result) {
        // Robolectric records the platform permission request as a started activity for result.
        // Returning it with the names and results extras makes the activity handle it as if the
        // user had answered.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{permission})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result}));
    }

    /** Runs the crop that home started, hands its result back and returns what home starts next. */
    private Intent crop() {
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        // 203 is the request code home starts the crop with.
        assertEquals(203, request.requestCode);
        // The crop activity is only created. Whatever result it has set by then is handed straight
        // back to home, and the test returns home's next started intent.
        ActivityController<CropImageActivity> crop = Robolectric.buildActivity(CropImageActivity.class, request.intent).create();
        shadowOf(home).receiveResult(request.intent, shadowOf(crop.get()).getResultCode(), shadowOf(crop.get()).getResultIntent());
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void homeOpensWithFiveLabelledButtonsAndNoAds() {
        open(true);
        int[] ids = {R.id.morp_cam, R.id.morp_gall, R.id.morp_background, R.id.morp_album, R.id.morp_privacy};
        String[] labels = {"Camera", "Gallery", "Backgrounds", "My Album", "Privacy"};
        for (int i = 0; i < ids.length; i++) {
            assertTrue(home.findViewById(ids[i]).isShown());
            assertEquals(labels[i], ((Button) home.findViewById(ids[i])).getText().toString());
        }
        assertEquals(View.GONE, home.findViewById(R.id.recycler_view).getVisibility());
        AdView banner = (AdView) ((ViewGroup) home.findViewById(R.id.topAddslay)).getChildAt(0);
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void cameraPhotoIsCroppedIntoTheEditor() throws IOException {
        open(true);
        Button camera = home.findViewById(R.id.morp_cam);
        camera.performClick();
        // While the delayed chain is pending, the button shows the in-progress text. After one
        // second its label is back.
        assertEquals(home.getString(R.string.text_inprogress), camera.getText().toString());
        idle(1000);
        assertEquals("Camera", camera.getText().toString());
        ShadowActivity.IntentForResult capture = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        writePicture(home.getContentResolver().openOutputStream((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)), 0xFFFF0000);
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, null);

        Intent editor = crop();
        assertEquals(FireTextEditor.class.getName(), editor.getComponent().getClassName());
        // The cropped picture reaches the editor through AppUtils.cachedBitmap, not an intent
        // extra. A width of 40 shows the crop kept the whole 40x30 picture.
        assertFalse(editor.hasExtra("background_position"));
        assertEquals(40, AppUtils.cachedBitmap.getWidth());
        assertEquals(0xFFFF0000, pixel(Robolectric.buildActivity(FireTextEditor.class, editor).setup().get(), R.id.editor_background));
    }

    @Test
    public void galleryPickIsCroppedIntoTheEditor() throws IOException {
        open(true);
        tap(R.id.morp_gall);
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The gallery pick must ask for any image type.
        assertEquals("image/*", pick.intent.getType());
        File picked = new File(home.getCacheDir(), "picked.png");
        writePicture(new FileOutputStream(picked), 0xFF00FF00);
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent editor = crop();
        assertEquals(FireTextEditor.class.getName(), editor.getComponent().getClassName());
        assertEquals(0xFF00FF00, AppUtils.cachedBitmap.getPixel(1, 1));
    }

    @Test
    public void backgroundTileOpensTheEditorWithThatBackground() {
        open(true);
        tap(R.id.morp_background);
        RecyclerView grid = home.findViewById(R.id.recycler_view);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // The grid is expected to hold 21 background tiles.
        assertEquals(21, grid.getAdapter().getItemCount());
        // Tapping position 4 must hide the grid and pass 4 as background_position. The editor then
        // uses 4 as an index into DrawableIds.drawableIds.
        grid.findViewHolderForAdapterPosition(4).itemView.performClick();

        assertEquals(View.GONE, grid.getVisibility());
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(4, editor.getIntExtra("background_position", -1));
        FireTextEditor opened = Robolectric.buildActivity(FireTextEditor.class, editor).setup().get();
        assertEquals(resourcePixel(DrawableIds.drawableIds[4]), pixel(opened, R.id.editor_background));
    }

    @Test
    public void albumButtonOpensTheAlbum() {
        open(true);
        tap(R.id.morp_album);
        assertEquals(FireTextAlbum.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyDetailsOpenTheLinkAcceptClosesAndDeclineFinishes() {
        open(true);
        tap(R.id.morp_privacy);
        // The privacy dialog is a fragment looked up by its tag after the tap's delayed chain has
        // run.
        AlertDialog dialog = (AlertDialog) ((PrivacyDialog) home.getSupportFragmentManager().findFragmentByTag("fragment_dialog")).getDialog();
        dialog.findViewById(R.id.detail_click).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());
        // Accepting closes the dialog and leaves home running.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        tap(R.id.morp_privacy);
        dialog = (AlertDialog) ((PrivacyDialog) home.getSupportFragmentManager().findFragmentByTag("fragment_dialog")).getDialog();
        // A second tap shows a new dialog. Declining it must finish home.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertTrue(home.isFinishing());
    }

    @Test
    public void backHidesTheGridThenAsksBeforeExiting() {
        open(true);
        tap(R.id.morp_background);
        // The first back press only hides the visible grid and shows no dialog.
        home.onBackPressed();
        assertEquals(View.GONE, home.findViewById(R.id.recycler_view).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        home.onBackPressed();
        MaterialDialog exit = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Cancelling the exit dialog closes it and keeps home open.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());

        // A third back press opens the dialog again, and its positive button must finish home.
        home.onBackPressed();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(home.isFinishing());
    }

    @Test
    public void permanentDenialShowsTheRationaleWhoseOkOpensTheAppSettings() {
        open(false);
        // A denied answer to the start-up storage request must show a rationale dialog whose OK
        // opens this app's details screen in the system settings.
        answerPermissionAsk(home, Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_DENIED);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + home.getPackageName(), settings.getDataString());
    }

    @Test
    public void resultsOtherThanOkAreIgnored() {
        open(true);
        // Request codes 1 and 203 with RESULT_CANCELED must both be ignored.
        home.onActivityResult(1, Activity.RESULT_CANCELED, null);
        home.onActivityResult(203, Activity.RESULT_CANCELED, null);
        // Both queues are checked, so neither a start for result nor a plain start slips through.
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
