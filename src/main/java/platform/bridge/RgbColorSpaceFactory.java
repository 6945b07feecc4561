/*
 * Constructs an Android ColorSpace.Rgb from a name, primaries, white point and parametric transfer
 * parameters, such as those TransferParamsFactory builds.
 */
package platform.bridge;

import android.graphics.ColorSpace;

public final class RgbColorSpaceFactory {

    public static ColorSpace.Rgb createRgbColorSpace(
            String name,
            float[] primaries,
            float[] whitePoint,
            ColorSpace.Rgb.TransferParameters transferParameters) {
        return new ColorSpace.Rgb(name, primaries, whitePoint, transferParameters);
    }
}
