/*
 * Shows a popup menu anchored on a view, through the FireTextEditor singleton, with two text color
 * actions. The shades item opens the editor's text style panel and the color item opens its color
 * picker.
 */
package com.quabetec.fireflyTextName.stylishFireName.nameArt.menu;

import android.support.v7.view.menu.MenuBuilder;
import android.view.MenuItem;
import android.view.View;

import com.quabetec.fireflyTextName.stylishFireName.nameArt.FireTextEditor;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.R;

public class ColorMenu {
    View anchor;

    public ColorMenu(View anchor) {
        this.anchor = anchor;
    }

    public void show() {
        FireTextEditor.getInstance().showPopupMenu(R.menu.color_styles, anchor, new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {

                // Any other item id does nothing here but still returns true as handled.
                switch (item.getItemId()) {
                    case R.id.addshades_text:
                        FireTextEditor.getInstance().showTextStylePanel();
                        break;

                    case R.id.addcolor_text:
                        FireTextEditor.getInstance().showColorPicker();
                        break;
                }
                return true;
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {

            }
        });
    }
}
