package com.eldevex.albertheijn.data.manager.impl;

import android.graphics.Bitmap;

import com.eldevex.albertheijn.data.domain.ImageInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The in-memory layer of {@link AppieImageCache}: keeps the last used images, at most the number it
 * is made with, by the hash of their URL; the least recently used one goes first.
 */
public class MemoryImageCache {

    private final Map<String, Bitmap> images;

    public MemoryImageCache(final int maxImages) {
        images = new LinkedHashMap<String, Bitmap>(maxImages, 0.75f, true) {
            private static final long serialVersionUID = 1L;

            @Override
            protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
                return size() > maxImages;
            }
        };
    }

    /**
     * Memory holds only the last few images, so nothing expires here.
     */
    public void cleanup() {
    }

    public synchronized void clear() {
        images.clear();
    }

    public synchronized Bitmap fetchImage(ImageInfo imageInfo) {
        return imageInfo.getHash() == null ? null : images.get(imageInfo.getHash());
    }

    public synchronized boolean storeImage(ImageInfo imageInfo, Bitmap bitmap) {
        if (imageInfo.getHash() == null || bitmap == null) {
            return false;
        }
        images.put(imageInfo.getHash(), bitmap);
        return true;
    }

    public synchronized boolean containsImage(ImageInfo imageInfo) {
        return imageInfo.getHash() != null && images.containsKey(imageInfo.getHash());
    }
}
