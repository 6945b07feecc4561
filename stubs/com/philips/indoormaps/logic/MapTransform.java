// Stands in for the indoor map SDK's map transform: the matrix from sheet pixels to view pixels
// (a rotation and a uniform scale, then a move), with its angle and scale.
package com.philips.indoormaps.logic;

import android.graphics.Matrix;

final class MapTransform extends Matrix {
    private final float[] values = new float[9];

    /** The rotation in radians. */
    float getAngle() {
        getValues(values);
        return (float) Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]);
    }

    float getRotation() {
        return getAngle();
    }

    float getScale() {
        getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    /** View pixels per sheet pixel, for the accuracy circle. */
    float getAccuracyScale() {
        return getScale();
    }
}
