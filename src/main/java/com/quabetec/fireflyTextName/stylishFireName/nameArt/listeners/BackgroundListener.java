package com.quabetec.fireflyTextName.stylishFireName.nameArt.listeners;

/**
 * Told which background tile was tapped, by its position in DrawableIds.drawableIds.
 */
public interface BackgroundListener {
    void onBackgroundSelected(int id);
}
