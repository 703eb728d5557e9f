/*
 * Static fields that hold the editor's shared state across classes: bitmaps, the selected photo
 * item, offsets, scale and text.
 */
package com.quabetec.fireflyTextName.stylishFireName.nameArt.utilities;

import android.graphics.Bitmap;

import com.quabetec.fireflyTextName.stylishFireName.nameArt.photoSortion.PhotoSortrView;

public class EditorState {
    public static Bitmap originalBitmap;
    public static Bitmap croppedBitmap;
    public static PhotoSortrView.PhotoItem selectedPhoto;
    public static float offsetX = 0f;
    public static float offsetY = 0f;
    /**
     * Not initialized, so this is 0f until it is set.
     */
    public static float scaleFactor;
    /**
     * The value -1 means no selection. The same applies to selectedPosition.
     */
    public static int selectedIndex = -1;
    public static boolean hasChanges = false;
    public static String currentText = "";
    /**
     * Both default to 0f.
     */
    public static float startX, startY;
    public static int selectedPosition = -1;
}
