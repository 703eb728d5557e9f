/*
 * Shows a popup menu anchored on a view, through the FireTextEditor singleton, where each option
 * reveals one of the editor's three sticker RecyclerViews: flowers, hearts or smileys.
 */
package com.quabetec.fireflyTextName.stylishFireName.nameArt.menu;

import android.support.v7.view.menu.MenuBuilder;
import android.view.MenuItem;
import android.view.View;

import com.quabetec.fireflyTextName.stylishFireName.nameArt.FireTextEditor;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.R;

public class StickersMenu {
    View anchor;

    public StickersMenu(View anchor) {
        this.anchor = anchor;
    }

    public void show() {
        FireTextEditor.getInstance().showPopupMenu(R.menu.stickers_menu, anchor, new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.option_flowers:

                        // This menu only ever sets a list to VISIBLE, never hides one, so choosing
                        // flowers and then hearts leaves both set visible by this code.
                        FireTextEditor.getInstance().flowersRecyclerView.setVisibility(View.VISIBLE);

                        break;

                    case R.id.option_hearts:

                        FireTextEditor.getInstance().heartsRecyclerView.setVisibility(View.VISIBLE);
                        break;

                    case R.id.option_smilyes:

                        FireTextEditor.getInstance().smileyRecyclerView.setVisibility(View.VISIBLE);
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
