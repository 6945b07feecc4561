// Stands in for the indoor map SDK's tile cache: decoded tiles by key, the least recently used
// dropped once the tiles' bytes pass the cache's size.
package com.philips.indoormaps.logic;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;

final class TileCache {
    final LinkedHashMap<String, Bitmap> bitmaps;

    TileCache(final int maxBytes) {
        bitmaps = new LinkedHashMap<String, Bitmap>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(java.util.Map.Entry<String, Bitmap> eldest) {
                long bytes = 0;
                for (Bitmap bitmap : values()) {
                    bytes += bitmap.getByteCount();
                }
                return bytes > maxBytes && size() > 1;
            }
        };
    }

    Bitmap get(String key) {
        synchronized (bitmaps) {
            return bitmaps.get(key);
        }
    }
}
