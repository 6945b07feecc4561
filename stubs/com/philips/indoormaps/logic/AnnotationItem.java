// Stands in for the indoor map SDK's drawn annotation: an annotation's picture and place, with the
// matrix that its view builds for it on each draw.
package com.philips.indoormaps.logic;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.SizeF;

import com.philips.indoormaps.map.Location;

final class AnnotationItem {
    final Matrix matrix = new Matrix();
    private final Location location;
    private final Bitmap bitmap;
    private final boolean counterRotating;
    private final SizeF metricSize;
    private final String id;
    /** The picture's scale where it has no metric size; 1 keeps its pixels. */
    private final float bitmapScale = 1f;

    AnnotationItem(Location location, Bitmap bitmap, boolean counterRotating, SizeF metricSize, String id) {
        this.location = location;
        this.bitmap = bitmap;
        this.counterRotating = counterRotating;
        this.metricSize = metricSize;
        this.id = id;
    }

    Location getLocation() {
        return location;
    }

    Bitmap getBitmap() {
        return bitmap;
    }

    boolean isCounterRotating() {
        return counterRotating;
    }

    SizeF getMetricSize() {
        return metricSize;
    }

    String getId() {
        return id;
    }

    float getBitmapScale() {
        return bitmapScale;
    }
}
