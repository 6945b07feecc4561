package com.eldevex.albertheijn.ui.component.provider;

import android.graphics.Bitmap;

import com.eldevex.albertheijn.data.domain.ImageInfo;

/**
 * Gives the bitmap an image view shows for an image that is not loaded yet.
 */
public interface PlaceHolderProvider {

    Bitmap getPlaceHolder(ImageInfo requester);
}
