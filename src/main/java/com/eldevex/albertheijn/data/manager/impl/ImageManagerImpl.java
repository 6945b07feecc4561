/*
 * Serves bitmaps for ImageInfo keys through the injected ImageCache: a hit is returned as is, and
 * a miss is decoded by load from a file or a URL and then stored. getImageAsync runs that same
 * path on a new thread and posts the outcome through mainHandler. The canceled list is shared by
 * callers and worker threads and guarded by its own monitor; it lets cancelAsynImageGet drop the
 * callback of a load already under way.
 */
package com.eldevex.albertheijn.data.manager.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.data.manager.ImageCache;
import com.eldevex.albertheijn.data.manager.ImageManager;
import com.eldevex.albertheijn.listener.UpdateableBitmapEventListener;
import com.eldevex.albertheijn.util.Log;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import roboguice.application.RoboApplication;

/**
 * Loads images from their URL (a local one from its file) into its {@link ImageCache}, on this thread
 * or in the background; a background load tells its listener on the main thread.
 */
@Singleton
public class ImageManagerImpl implements ImageManager {

    @Inject private ImageCache imageCache;
    private final Handler mainHandler;
    private final List<ImageInfo> canceled = new ArrayList<ImageInfo>();

    @Inject
    public ImageManagerImpl(RoboApplication application) {
        // Bound to the application's main looper, so results posted from worker threads run on the
        // main thread.
        mainHandler = new Handler(application.getMainLooper());
    }

    @Override
    public boolean hasImageInCache(ImageInfo imageInfo) {
        return imageCache.containsImage(imageInfo);
    }

    @Override
    public Bitmap getImageFromCache(ImageInfo imageInfo) {
        return imageCache.fetchImage(imageInfo);
    }

    @Override
    public Bitmap getImageSync(ImageInfo imageInfo) {
        Bitmap bitmap = imageCache.fetchImage(imageInfo);
        if (bitmap == null) {
            // A failed load gives null and nothing is stored, so a later call tries the source
            // again.
            bitmap = load(imageInfo);
            if (bitmap != null) {
                imageCache.storeImage(imageInfo, bitmap);
            }
        }
        return bitmap;
    }

    @Override
    public void getImageAsync(final ImageInfo imageInfo, final UpdateableBitmapEventListener listener) {
        synchronized (canceled) {
            // Clears a cancel mark left from an earlier request for the same image, so it cannot
            // swallow this request's callback.
            canceled.remove(imageInfo);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = getImageSync(imageInfo);
                synchronized (canceled) {
                    // remove both tests and consumes the mark, so one mark suppresses one callback
                    // and the listener hears nothing, not even a failure. The bitmap has already
                    // been cached.
                    if (canceled.remove(imageInfo)) {
                        return;
                    }
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            listener.bitmapUpdated(imageInfo, bitmap);
                        } else {
                            listener.bitmapFailedToUpdate(imageInfo);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void cancelAsynImageGet(ImageInfo imageInfo) {
        synchronized (canceled) {
            // Only marks the image; the thread keeps running and still fills the cache.
            canceled.add(imageInfo);
        }
    }

    @Override
    public void clearCache() {
        imageCache.clear();
    }

    private Bitmap load(ImageInfo imageInfo) {
        if (imageInfo == null || imageInfo.getURL() == null) {
            return null;
        }
        try {
            if (imageInfo.isLocal()) {
                return BitmapFactory.decodeFile(imageInfo.getURL());
            }
            InputStream in = new URL(imageInfo.getURL()).openStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Log.e("ImageManagerImpl could not load " + imageInfo.getURL() + ": " + e.getMessage());
            return null;
        } catch (OutOfMemoryError e) {
            Log.e("ImageManagerImpl out of memory loading " + imageInfo.getURL());
            return null;
        }
    }
}
