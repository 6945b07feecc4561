/*
 * Returns the minimum value of a ColorSpace's first component, index 0.
 */
package platform.bridge;

import android.graphics.ColorSpace;

public final class ColorSpaceHelper {
    public static float getMinValue(ColorSpace colorSpace) {
        return colorSpace.getMinValue(0);
    }
}
