/*
 * Converts a rectangle given as fractions of the sensor area into a camera2 MeteringRectangle in
 * sensor pixels at maximum weight, truncating each scaled value toward zero.
 */
package app.camera.quirks;

import android.hardware.camera2.params.MeteringRectangle;

import com.belritra.datacapture.core.common.geometry.Rect;

public final class MeteringRectangleMapper {
    public static final MeteringRectangle toMeteringRectangle(Rect normalizedRect, android.graphics.Rect sensorArraySize) {
        int referenceWidth = sensorArraySize.width();
        int referenceHeight = sensorArraySize.height();
        float float_x = normalizedRect.getOrigin().getX() * referenceWidth;
        float float_y = normalizedRect.getOrigin().getY() * referenceHeight;
        float float_width = normalizedRect.getSize().getWidth() * referenceWidth;
        float float_height = normalizedRect.getSize().getHeight() * referenceHeight;
        int x = (int) float_x;
        int y = (int) float_y;
        int width = (int) float_width;
        int height = (int) float_height;
        // Keep the region one pixel away from the edges of the sensor area
        if (x == 0) {
            width -= 1;
            x = 1;
        }
        if (y == 0) {
            height -= 1;
            y = 1;
        }
        // Example: a 4000x3000 sensor and the full rectangle (0, 0, 1, 1) scale to 0, 0, 4000,
        // 3000. The edge steps then give x 1, y 1, width 3998 and height 2998.
        if (width + x == sensorArraySize.width()) {
            width -= 1;
        }
        if (height + y == sensorArraySize.height()) {
            height -= 1;
        }
        return new MeteringRectangle(x, y, width, height, MeteringRectangle.METERING_WEIGHT_MAX);
    }
}
