package com.eldevex.albertheijn.data.manager;

import android.graphics.Bitmap;

import com.eldevex.albertheijn.data.domain.ImageInfo;

/**
 * A store of loaded images by their {@link ImageInfo}. Implemented by
 * {@link com.eldevex.albertheijn.data.manager.impl.AppieImageCache}.
 */
public interface ImageCache {

    /**
     * Removes the images older than the cache life time.
     */
    void cleanup();

    void clear();

    Bitmap fetchImage(ImageInfo imageInfo);

    boolean storeImage(ImageInfo imageInfo, Bitmap bitmap);

    boolean containsImage(ImageInfo imageInfo);

    void setImageCacheDir(String dir);

    void setCacheLifeTime(int hours);
}
