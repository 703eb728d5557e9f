// Stands in for the Android Image Cropper's entry point: activity(Uri) builds a crop request that
// starts CropImageActivity for request 203; getActivityResult(Intent) reads the cropped file's Uri.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {
    public static ActivityBuilder activity(Uri source) { return new ActivityBuilder(source); }

    public static ActivityResult getActivityResult(Intent data) { return new ActivityResult(data); }

    public static class ActivityBuilder {
        private final Uri source;

        ActivityBuilder(Uri source) { this.source = source; }

        /** Nothing is drawn here, so the choice is not kept. */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) { return this; }

        /** Starts the crop activity with the source as the intent's data. */
        public void start(Activity activity) {
            activity.startActivityForResult(new Intent(activity, CropImageActivity.class).setData(source), 203);
        }
    }

    public static class ActivityResult {
        private final Uri uri;

        ActivityResult(Intent data) { uri = data == null ? null : data.getData(); }

        /** The cropped image's file Uri. */
        public Uri getUri() { return uri; }
    }
}
