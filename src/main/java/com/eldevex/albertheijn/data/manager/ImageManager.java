package com.eldevex.albertheijn.data.manager;

import android.graphics.Bitmap;

import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.listener.UpdateableBitmapEventListener;

/**
 * Loads the app's images from their URLs and keeps them in an {@link ImageCache}. Implemented by
 * {@link com.eldevex.albertheijn.data.manager.impl.ImageManagerImpl}.
 */
public interface ImageManager {

    boolean hasImageInCache(ImageInfo imageInfo);

    Bitmap getImageFromCache(ImageInfo imageInfo);

    /**
     * Loads the image on this thread (from the cache, else from its URL); null when it can't be loaded.
     */
    Bitmap getImageSync(ImageInfo imageInfo);

    /**
     * Loads the image in the background and tells the listener, on the main thread, when it is there.
     */
    void getImageAsync(ImageInfo imageInfo, UpdateableBitmapEventListener listener);

    void cancelAsynImageGet(ImageInfo imageInfo);

    void clearCache();
}
