package com.eldevex.albertheijn.listener;

import android.graphics.Bitmap;

import com.eldevex.albertheijn.data.domain.ImageInfo;

/**
 * Told by the {@code ImageManager} when an image it was asked for has been loaded, or could not be.
 */
public interface UpdateableBitmapEventListener {

    void bitmapUpdated(ImageInfo sender, Bitmap bitmap);

    void bitmapFailedToUpdate(ImageInfo sender);
}
