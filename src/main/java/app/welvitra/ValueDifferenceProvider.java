/*
 * Yields primary minus secondary as a float, with both read as ints, or 0 when primary reads as 0.
 */
package app.welvitra;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/**
 * Difference between the two state values, or zero when the first one is zero.
 */
public final class ValueDifferenceProvider implements Function0<Float> {
    public final MutableState primary;
    public final MutableState secondary;

    public ValueDifferenceProvider(MutableState primary, MutableState secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public Float invoke() {
        float defaultHeight = OverlayScreen.getDefaultHeight();
        // Both values are truncated by intValue first: a primary of 120 and a secondary of 45.9
        // give 75.0, and a primary of 0.4 gives 0.0.
        return ((Number) primary.getValue()).intValue() != 0
                ? (float) (((Number) primary.getValue()).intValue() - ((Number) secondary.getValue()).intValue())
                : 0.0f;
    }
}
