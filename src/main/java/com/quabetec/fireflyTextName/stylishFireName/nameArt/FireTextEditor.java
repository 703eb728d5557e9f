/*
 * Builds the editing screen: a background image, an editable name over it, a hidden grid of
 * built-in backgrounds, three horizontal sticker strips, and four buttons that all go through
 * onClick. The first background comes from the launching intent's position in
 * DrawableIds.drawableIds or, without that extra, from AppUtils.cachedBitmap. Later the background
 * changes in two ways: through the grid's onBackgroundSelected callback, or through
 * onActivityResult after a gallery pick (request 1) or a camera capture (request 2). Font and
 * colour dialogs change nameText, and saveImage turns canvasView into a JPEG file plus a media
 * store row.
 */
package com.quabetec.fireflyTextName.stylishFireName.nameArt;

import android.Manifest;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.quabetec.fireflyTextName.stylishFireName.nameArt.adapters.GridImageAdapter;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.adapters.ImageListAdapter;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.adapters.PhotoAdapter;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.adapters.PreviewAdapter;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.listeners.BackgroundListener;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.menu.BackgroundMenu;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.menu.ColorMenu;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.menu.StickersMenu;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.utilities.AppUtils;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.utilities.DrawableIds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import permission.helper.base.activity.PermissionActivity;
import permission.helper.base.activity.PermissionCallback;

/**
 * Writes the user's name over a background (a built-in one, the cropped picture, a new photo or a
 * gallery pick) and saves the result into the album folder.
 */
public class FireTextEditor extends PermissionActivity implements BackgroundListener, View.OnClickListener {

    /**
     * Set to this in onCreate and never cleared here, so it holds the most recently created
     * editor.
     */
    private static FireTextEditor instance;
    /**
     * Public and read directly by EditorTest, which checks each strip's visibility and item count.
     */
    public RecyclerView flowersRecyclerView, heartsRecyclerView, smileyRecyclerView;
    RecyclerView backgroundsRecyclerView;
    View canvasView;
    ImageView backgroundView;
    EditText nameText;
    /**
     * File URI that the camera writes to. It is set only once the permissions are granted, and
     * onActivityResult reads it back for request code 2.
     */
    private Uri photoUri;

    /**
     * Returns null until the first editor's onCreate has run.
     */
    public static FireTextEditor getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_fire_text_editor);
        instance = this;

        canvasView = findViewById(R.id.editor_canvas);
        backgroundView = (ImageView) findViewById(R.id.editor_background);
        nameText = (EditText) findViewById(R.id.editor_name);
        // A grid tile passes its position; the camera and gallery paths leave the crop in
        // AppUtils.cachedBitmap instead.
        if (getIntent().hasExtra("background_position")) {
            // The getIntExtra default of 0 is never used, because hasExtra was checked first. For
            // example, position 4 shows DrawableIds.drawableIds[4].
            backgroundView.setImageResource(DrawableIds.drawableIds[getIntent().getIntExtra("background_position", 0)]);
        } else {
            backgroundView.setImageBitmap(AppUtils.cachedBitmap);
        }

        backgroundsRecyclerView = (RecyclerView) findViewById(R.id.editor_backgrounds);
        // Three columns that scroll vertically. The grid stays in the layout, and
        // showBackgroundPicker only makes it visible.
        backgroundsRecyclerView.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        // The activity is passed as both context and BackgroundListener, so a tapped tile's
        // position comes back to onBackgroundSelected.
        backgroundsRecyclerView.setAdapter(new GridImageAdapter(this, DrawableIds.drawableIds, this));

        // Each strip gets its own adapter class and two sticker drawables.
        flowersRecyclerView = stickerList(R.id.flowers_list, new ImageListAdapter(this, new int[]{R.drawable.sticker_flower1, R.drawable.sticker_flower2}));
        heartsRecyclerView = stickerList(R.id.hearts_list, new PhotoAdapter(this, new int[]{R.drawable.sticker_heart1, R.drawable.sticker_heart2}));
        smileyRecyclerView = stickerList(R.id.smiley_list, new PreviewAdapter(this, new int[]{R.drawable.sticker_smiley1, R.drawable.sticker_smiley2}));

        findViewById(R.id.editor_background_btn).setOnClickListener(this);
        findViewById(R.id.editor_color_btn).setOnClickListener(this);
        findViewById(R.id.editor_stickers_btn).setOnClickListener(this);
        findViewById(R.id.editor_save_btn).setOnClickListener(this);
    }

    /**
     * Gives the list a horizontal LinearLayoutManager and the adapter, then returns it so onCreate
     * can keep it in a public field.
     */
    private RecyclerView stickerList(int id, RecyclerView.Adapter adapter) {
        RecyclerView list = (RecyclerView) findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onClick(View view) {
        // Only the four buttons registered in onCreate send clicks here. Any other id matches no
        // case and does nothing.
        switch (view.getId()) {
            case R.id.editor_background_btn:
                new BackgroundMenu(view, this, this).show();
                break;
            case R.id.editor_color_btn:
                new ColorMenu(view).show();
                break;
            case R.id.editor_stickers_btn:
                new StickersMenu(view).show();
                break;
            case R.id.editor_save_btn:
                saveImage();
                break;
        }
    }

    /**
     * Each call builds a fresh MenuBuilder from the menu resource and attaches the callback that
     * receives item selections. It then shows the menu as a popup anchored to the given view,
     * keeping no reference to it.
     */
    public void showPopupMenu(int menuRes, View anchor, MenuBuilder.Callback callback) {
        MenuBuilder menu = new MenuBuilder(this);
        menu.setCallback(callback);
        getMenuInflater().inflate(menuRes, menu);
        new MenuPopupHelper(this, menu, anchor).show();
    }

    /**
     * Only reveals the grid. onBackgroundSelected hides it again once a tile is tapped.
     */
    public void showBackgroundPicker() {
        backgroundsRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackgroundSelected(int id) {
        // id is the tile's adapter position, used as an index into the same array the grid adapter
        // was built from. The third tile, position 2, shows drawableIds[2].
        backgroundView.setImageResource(DrawableIds.drawableIds[id]);
        backgroundsRecyclerView.setVisibility(View.GONE);
    }

    public void takePhotoWithPermission() {
        // The capture starts only from onPermissionGranted. Camera and storage write are both
        // requested because the photo is written to a file on external storage.
        askPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // The file name is fixed, so each capture overwrites the last temp_image.png.
                // photoUri must be set before the intent starts because onActivityResult reads it
                // for request 2.
                photoUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp_image.png"));
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // Request code 2 selects the camera branch in onActivityResult.
                startActivityForResult(intent, 2);
            }

            @Override
            public void onPermissionDenied() {

            }

            @Override
            public void onPermissionDeniedPermanently() {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or photo leaves the background as it was.
        if (resultCode != RESULT_OK || (requestCode != 1 && requestCode != 2)) {
            return;
        }
        // 1 is the gallery pick that BackgroundMenu starts, 2 the photo written to photoUri.
        Uri uri = requestCode == 1 ? data.getData() : photoUri;
        try {
            // Both gallery content URIs and camera file URIs open through the content resolver.
            // decodeStream returns null for bytes it cannot decode, and then the background is
            // left unchanged.
            InputStream in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            if (bitmap != null) {
                backgroundView.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            // Any exception here, such as a URI that cannot be opened, leaves the current
            // background in place.
            Toast.makeText(this, "Error in loading image please try again!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Lists every AppUtils.load*Font by the name between "load" and "Font".
     */
    public void showTextStylePanel() {
        // Fonts are found by reflection over AppUtils' public methods. Adding a public method
        // whose name starts with load and ends with Font adds a dialog row with no change here.
        final List<Method> fonts = new ArrayList<>();
        for (Method method : AppUtils.class.getMethods()) {
            if (method.getName().startsWith("load") && method.getName().endsWith("Font")) {
                fonts.add(method);
            }
        }
        // getMethods returns methods in no fixed order. Sorting by name keeps the dialog rows and
        // the fonts list in the same order, because the dialog's row index is used directly as an
        // index into fonts.
        Collections.sort(fonts, new Comparator<Method>() {
            @Override
            public int compare(Method a, Method b) {
                return a.getName().compareTo(b.getName());
            }
        });
        String[] names = new String[fonts.size()];
        for (int i = 0; i < names.length; i++) {
            String name = fonts.get(i).getName();
            // Cuts the four-letter prefix and the four-letter suffix: loadBoldFont is listed as
            // Bold, and a method named exactly loadFont gives an empty row.
            names[i] = name.substring(4, name.length() - 4);
        }
        new AlertDialog.Builder(this).setTitle("Text style").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // invoke with a null receiver works only for static methods, and the single
                    // argument is this activity. An instance method, a different parameter list or
                    // a non-Typeface return throws and ends in the toast.
                    nameText.setTypeface((Typeface) fonts.get(which).invoke(null, FireTextEditor.this));
                } catch (Exception e) {
                    Toast.makeText(FireTextEditor.this, "Font not available", Toast.LENGTH_LONG).show();
                }
            }
        }).show();
    }

    public void showColorPicker() {
        // Each string is both the visible row and the value given to Color.parseColor, so every
        // entry must be a colour string that parseColor accepts. EditorTest expects row 2 to give
        // red.
        final String[] colors = getResources().getStringArray(R.array.name_colors);
        new AlertDialog.Builder(this).setTitle("Text colour").setItems(colors, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                nameText.setTextColor(Color.parseColor(colors[which]));
            }
        }).show();
    }

    /**
     * Draws the canvas into a JPEG in the album folder and adds its row to the media store, which
     * is where FireTextAlbum looks.
     */
    private void saveImage() {
        // Drops focus before drawing, so the name field is rendered unfocused in the saved
        // picture.
        nameText.clearFocus();
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppUtils.appFolderName);
        // The current millisecond count after fire_text_ gives each save its own file name.
        String name = "fire_text_" + System.currentTimeMillis();
        File file = new File(dir, name + ".jpg");
        try {
            // mkdirs returns false when the folder already exists, and the result is ignored. A
            // folder that cannot be created shows up as a failure when the output stream opens.
            dir.mkdirs();
            // The bitmap takes the canvas view's current size. createBitmap throws on a zero width
            // or height, for example before layout, and that lands in the catch.
            Bitmap bitmap = Bitmap.createBitmap(canvasView.getWidth(), canvasView.getHeight(), Bitmap.Config.ARGB_8888);
            canvasView.draw(new Canvas(bitmap));
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            ContentValues values = new ContentValues();
            // The absolute path goes in DATA. EditorTest relies on this row, which has a path
            // under the Name Fire Text folder, being listed by the album.
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            values.put(MediaStore.Images.Media.TITLE, name);
            values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Toast.makeText(this, "Saved to " + file.getPath(), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(this, "Could not save the image", Toast.LENGTH_LONG).show();
        }
    }
}
