/*
 * Opens a popup menu anchored on a view, through the FireTextEditor singleton, offering three
 * background sources. The ready-made picker and the camera are handled inside the editor. The
 * gallery option starts a system image pick, whose result comes back to the given activity's
 * onActivityResult. The context argument is not kept.
 */
package com.quabetec.fireflyTextName.stylishFireName.nameArt.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.view.menu.MenuBuilder;
import android.view.MenuItem;
import android.view.View;

import com.quabetec.fireflyTextName.stylishFireName.nameArt.FireTextEditor;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.R;

public class BackgroundMenu {
    Activity activity;
    View anchor;

    public BackgroundMenu(View anchor, Context context, Activity activity) {

        this.anchor = anchor;
        this.activity = activity;
    }

    public void show() {
        FireTextEditor.getInstance().showPopupMenu(R.menu.background_menu, anchor, new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.pre_designed_menu) {
                    FireTextEditor.getInstance().showBackgroundPicker();
                } else if (itemId == R.id.camera_menu) {
                    FireTextEditor.getInstance().takePhotoWithPermission();
                } else if (itemId == R.id.gallery_menu) {
                    Intent intentgallery = new Intent(Intent.ACTION_PICK);
                    intentgallery.setType("image/*");
                    // Request code 1 is what the activity's onActivityResult must match to receive
                    // the picked image.
                    activity.startActivityForResult(intentgallery, 1);
                }
                // Returns true for every item, including ids not matched above, so the menu treats
                // every selection as handled.
                return true;
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {

            }
        });
    }
}
