/*
 * Declares private image id, URI and title fields, with no accessors.
 */
package com.pelvoria.tsfbd.model;

public class ImageSlider {
    private String imageId;
    private String mImageUri;
    private String titleName;
}
