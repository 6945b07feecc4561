package com.adyen.threeds2.internal.jose.jwk;

import android.graphics.Paint;

/**
 * Provides access to the font variation settings of the {@link Paint} class.
 */
public final class PaintFontVariations {

    public static void applyFontVariation(final Paint paint, final String string) {
        paint.setFontVariationSettings(string);
    }
}
