/*
 * Builds a ColorSpace.Rgb whose OETF and EOTF are the given adapters, with its component range
 * limited to minValue through maxValue.
 */
package platform.bridge;

import android.graphics.ColorSpace;

public final class RgbColorSpaceWithGammaFactory {
    public static ColorSpace.Rgb createRgbColorSpaceWithTransfer(String name, float[] toXYZ, float[] whitePoint, OetfFunctionAdapter oetf, EotfFunctionAdapter eotf, float minValue, float maxValue) {
        return new ColorSpace.Rgb(name, toXYZ, whitePoint, oetf, eotf, minValue, maxValue);
    }
}
