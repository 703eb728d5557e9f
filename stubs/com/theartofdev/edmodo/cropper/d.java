// Stands in for the Android Image Cropper's entry point (d): d.a(Uri) builds a crop request that
// starts CropImageActivity for request 203; d.a(Intent) reads the cropped file's Uri from its result.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class d {
    public static Builder a(Uri source) { return new Builder(source); }

    public static Result a(Intent data) { return new Result(data); }

    public static class Builder {
        private final Uri source;

        Builder(Uri source) { this.source = source; }

        /** Guidelines: nothing is drawn here, so the choice is not kept. */
        public Builder a(CropImageView.c guidelines) { return this; }

        /** Starts the crop activity with the source as the intent's data. */
        public void a(Activity activity) {
            activity.startActivityForResult(new Intent(activity, CropImageActivity.class).setData(source), 203);
        }
    }

    public static class Result {
        private final Uri uri;

        Result(Intent data) { uri = data == null ? null : data.getData(); }

        /** The cropped image's file Uri. */
        public Uri a() { return uri; }
    }
}
