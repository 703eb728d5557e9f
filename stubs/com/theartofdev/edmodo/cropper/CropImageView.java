// Stands in for the Android Image Cropper's CropImageView: only its guidelines enum is used.
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum Guidelines { ON }
}
