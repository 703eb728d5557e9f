/*
 * Builds the album list from the device's image media store. It keeps only images whose file path
 * contains the app's folder, orders them newest id first, and turns each row into a MediaItem.
 * Each call replaces the items field with a fresh list.
 */
package com.quabetec.fireflyTextName.stylishFireName.nameArt.album;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.quabetec.fireflyTextName.stylishFireName.nameArt.utilities.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MediaLoader {

    private Cursor cursor;
    private Context context;
    private int index = 0;
    List<MediaItem> items;


    public MediaLoader(Context context) {
        this.context = context;


    }

    public List<MediaItem> queryImages() {

        final String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.TITLE, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
        final String orderBy = MediaStore.Images.Media._ID + " DESC";
        // "like ?" with "%/folder/%" matches any path that contains that folder as a segment
        // anywhere. Sorting by _ID descending puts the most recently added images first.
        cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, MediaStore.Images.Media.DATA + " like ? ", new String[]{"%/"+ AppUtils.appFolderName+"/%"}, orderBy);
        items = new ArrayList<>();
        while (cursor.moveToNext()) {
            MediaItem mediaItem = new MediaItem();
            // The indexes follow the order of the columns array: 0 id, 1 title, 2 file path, 3
            // display name.
            mediaItem.setId(cursor.getString(0));
            mediaItem.setTitle(cursor.getString(1));
            mediaItem.setPath(cursor.getString(2));
            mediaItem.setDisplayName(cursor.getString(3));
            items.add(mediaItem);

        }
        cursor.close();


        return items;
    }


}
