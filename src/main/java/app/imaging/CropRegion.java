package app.imaging;

import android.graphics.RectF;

/**
 * An image crop selection with a source rectangle, a crop rectangle,
 * a zoom factor and a rotation.
 */
public final class CropRegion {
    /** Zoom factor. */
    public float zoom;
    /** Rotation angle. */
    public float rotation;
    /** Source rectangle. */
    public RectF sourceRect;
    /** Crop rectangle. */
    public RectF cropRect;
}
