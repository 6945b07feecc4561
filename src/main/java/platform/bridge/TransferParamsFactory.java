/*
 * Passes seven coefficients, a through g, unchanged and in order to the TransferParameters
 * constructor.
 */
package platform.bridge;

import android.graphics.ColorSpace;

public final class TransferParamsFactory {

    public static ColorSpace.Rgb.TransferParameters createTransferParameters(
            double a, double b, double c, double d, double e, double f, double g) {
        return new ColorSpace.Rgb.TransferParameters(a, b, c, d, e, f, g);
    }
}
