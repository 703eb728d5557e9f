package com.quabetec.fireflyTextName.stylishFireName.nameArt.photoSortion;

/**
 * Only its nested PhotoItem type is used, as EditorState.selectedPhoto.
 */
public class PhotoSortrView {
    public static class PhotoItem {
    }
}
