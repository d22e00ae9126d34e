// Stand-in for Android Image Cropper (not served by any registry here): there is no crop view,
// only the Guidelines option the app passes to CropImage.activity().
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    private CropImageView() {
    }

    /** Whether a crop screen would draw guide lines; the stand-in has no crop screen. */
    public enum Guidelines {
        ON
    }
}
