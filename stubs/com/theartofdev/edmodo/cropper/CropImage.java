// Stand-in for Android Image Cropper (not served by any registry here): opens the system image
// picker, then crops the picked image about its centre to the chosen aspect ratio (no crop screen).
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class CropImage {

    /** Request code of the picker started by ActivityBuilder.start. */
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 4201;

    // The picker's result does not carry our settings, so start() leaves them here for
    // getActivityResult. Aspect ratio 0 means no cropping.
    private static int pendingAspectRatioX;
    private static int pendingAspectRatioY;
    private static Context pendingContext;

    private CropImage() {
    }

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    /**
     * Reads the picked image of a picker result, crops it about its centre to the aspect ratio
     * given to the last start(), saves it as a JPEG in the cache folder and returns its file:
     * Uri. Null when data is null; the result's Uri is null when the image cannot be read or
     * saved.
     */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        try {
            return new ActivityResult(cropToCacheFile(data.getData()));
        } catch (IOException e) {
            return new ActivityResult(null);
        }
    }

    private static Uri cropToCacheFile(Uri picked) throws IOException {
        Bitmap image;
        try (InputStream in = pendingContext.getContentResolver().openInputStream(picked)) {
            image = BitmapFactory.decodeStream(in);
        }
        if (image == null) {
            return null; // not an image
        }

        int width = image.getWidth();
        int height = image.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if (pendingAspectRatioX > 0 && pendingAspectRatioY > 0) {
            if ((long) width * pendingAspectRatioY > (long) height * pendingAspectRatioX) {
                // wider than wanted: keep the full height
                cropWidth = (int) Math.max(1, (long) height * pendingAspectRatioX / pendingAspectRatioY);
            } else {
                // taller than wanted: keep the full width
                cropHeight = (int) Math.max(1, (long) width * pendingAspectRatioY / pendingAspectRatioX);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(image,
                (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);

        File file = File.createTempFile("cropped-", ".jpg", pendingContext.getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    /** Collects the crop settings, then starts the picker. */
    public static final class ActivityBuilder {

        private int aspectRatioX;
        private int aspectRatioY;

        private ActivityBuilder() {
        }

        /** Accepted for the caller's sake; there is no crop screen to draw guide lines on. */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        /** The picked image is cut to this width:height ratio. */
        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            this.aspectRatioX = aspectRatioX;
            this.aspectRatioY = aspectRatioY;
            return this;
        }

        /**
         * Remembers the settings and the application context, then opens the system image
         * picker; its result comes to activity.onActivityResult with
         * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
         */
        public void start(Activity activity) {
            pendingAspectRatioX = aspectRatioX;
            pendingAspectRatioY = aspectRatioY;
            pendingContext = activity.getApplicationContext();
            activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
                    CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /** The outcome of a pick-and-crop. */
    public static final class ActivityResult {

        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        /** file: Uri of the cropped JPEG, or null when it could not be made. */
        public Uri getUri() {
            return uri;
        }
    }
}
