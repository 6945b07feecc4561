/*
 * Shared constant for the 16:9 aspect ratio as a Rational.
 */
package workaround;

import android.util.Rational;

public final class AspectRatios {
    public static final Rational ASPECT_RATIO_16_9 = new Rational(16, 9);
}
