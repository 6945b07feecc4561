/*
 * Wraps the BlendModeColorFilter constructor so callers get a filter from a color int and a
 * BlendMode.
 */
package platform.bridge;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

public final class BlendModeFilterFactory {
    public static BlendModeColorFilter createBlendModeColorFilter(int color, BlendMode blendMode) {
        return new BlendModeColorFilter(color, blendMode);
    }
}
