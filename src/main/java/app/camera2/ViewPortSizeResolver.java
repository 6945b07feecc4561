/*
 * Turns a configured resolution into the orientation the camera produces. It caches the values of
 * cameraInfo.a() and c() as sensorRotation and lensFacing at construction. It then swaps width and
 * height when the target rotation differs from the sensor by a quarter turn.
 */
package app.camera2;

import android.util.Rational;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.A_2;
import androidx.camera.core.impl.e0_2;

import utility.UtilityModule;

public final class ViewPortSizeResolver
{
    public final Rational aspectRatio;
    public final boolean isLandscape;
    public final int lensFacing;
    public final int sensorRotation;

    public ViewPortSizeResolver(@NonNull final A_2 cameraInfo, final Rational aspectRatio) {
        this.sensorRotation = cameraInfo.a();
        this.lensFacing = cameraInfo.c();
        this.aspectRatio = aspectRatio;
        if (aspectRatio != null) {
            // Null or wider-than-tall ratios count as landscape: 16/9 and 1/1 give true, and 3/4
            // gives false.
            this.isLandscape = (aspectRatio.getNumerator() >= aspectRatio.getDenominator());
        }
        else {
            this.isLandscape = true;
        }
    }

    public final Size getRotatedSize(@NonNull final e0_2 config) {
        final int targetRotation = config.t(0);
        final Size originalSize = config.o();
        Size size = originalSize;
        // Without a size there is nothing to rotate, so null is returned as is.
        if (originalSize != null) {
            size = originalSize;
            final int rotationDegrees = UtilityModule.rotationToDegrees(targetRotation);
            boolean isBackFacing = false;
            Rotate: {
                if (1 == this.lensFacing) {
                    isBackFacing = true;
                }
                else {
                    isBackFacing = false;
                }
                final int relativeRotation = UtilityModule.relativeRotation(rotationDegrees, this.sensorRotation, isBackFacing);
                // Only 90 and 270 swap the sides. For example, 640x480 at 90 becomes 480x640,
                // while 0 or 180 break out of the block and keep 640x480.
                if (relativeRotation != 90) {
                    size = originalSize;
                    if (relativeRotation != 270) {
                        break Rotate;
                    }
                }
                size = new Size(originalSize.getHeight(), originalSize.getWidth());
            }
        }
        return size;
    }
}
