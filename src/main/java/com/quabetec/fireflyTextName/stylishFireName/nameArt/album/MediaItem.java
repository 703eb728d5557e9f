/*
 * Holds one image row from the media store: its id, title, file path and display name. The adapter
 * reads only the path and the display name.
 */
package com.quabetec.fireflyTextName.stylishFireName.nameArt.album;

public class MediaItem {
    String id;
    String title;
    String path;
    String displayName;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
