/*
 * Wraps one frame as an ImageFrame, holding either a media Image or a Bitmap together with its
 * size, rotation and format. The Image constructor checks the rotation against the four right
 * angles and sets the YUV format. The Bitmap constructor takes the size from the bitmap and fixes
 * rotation at 0. getPlanes reads planes only in the Image case and returns null otherwise.
 */
package app.image2;

import app.image.ImageFrame;

import android.graphics.Bitmap;
import android.media.Image;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;

public final class CameraFrame implements ImageFrame {
    /**
     * Only the Image constructor sets this field, so for a bitmap frame it stays null. getPlanes
     * relies on that to tell the two cases apart.
     */
    public volatile ImageHolder imageHolder;
    public final int format;
    public final int width;
    public final int height;
    public final int rotationDegrees;
    public volatile Bitmap bitmap;

    /**
     * Preconditions.checkArgument throws IllegalArgumentException for any other value, such as 45
     * or -90.
     */
    public static void checkRotation(int rotationDegrees) {
        Preconditions.checkArgument(
                rotationDegrees == 0
                        || rotationDegrees == 90
                        || rotationDegrees == 180
                        || rotationDegrees == 270,
                "Invalid rotation. Only 0, 90, 180, 270 are supported currently.");
    }

    /**
     * width and height come from the arguments, not from the image, so the caller must pass sizes
     * that match it.
     */
    public CameraFrame(@NonNull android.media.Image image, int width, int height, int rotationDegrees) {
        this.imageHolder = new ImageHolder(image);
        this.width = width;
        this.height = height;
        checkRotation(rotationDegrees);
        this.rotationDegrees = rotationDegrees;
        // 35 is ImageFormat.YUV_420_888
        this.format = 35;
    }

    public CameraFrame(@NonNull Bitmap bitmap) {
        Preconditions.checkNotNull(bitmap);
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        checkRotation(0);
        this.rotationDegrees = 0;
        // The bitmap case gets format -1, distinct from the 35 set for Image frames.
        this.format = -1;
    }

    public final Image.Plane[] getPlanes() {
        if (this.imageHolder == null) {
            return null;
        }
        return this.imageHolder.image.getPlanes();
    }

}
