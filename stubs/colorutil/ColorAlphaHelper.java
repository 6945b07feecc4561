// Stands in for the indoor map SDK's colour helper: a colour with another alpha.
package colorutil;

public final class ColorAlphaHelper {
    private ColorAlphaHelper() {
    }

    /** The colour with its alpha replaced by {@code alpha} (0 to 255). */
    public static int withAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24);
    }
}
