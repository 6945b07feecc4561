/*
 * Compose content lambda that draws PriceComponents.DecimalPriceText for a BigDecimal, with a
 * modifier, two long values, a TextStyle and a changed mask built from index.
 */
package app.compose.renderers;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.text.TextStyle;

public final class LongPairRenderer implements Function2 {
    public final BigDecimal value;
    public final Modifier modifier;
    /**
     * primary and secondary are handed to DecimalPriceText in that order, unchanged.
     */
    public final long primary;
    public final long secondary;
    public final TextStyle style;
    public final int index;

    public LongPairRenderer(BigDecimal value, Modifier modifier, long primary, long secondary, TextStyle style, int index) {
        this.value = value;
        this.modifier = modifier;
        this.primary = primary;
        this.secondary = secondary;
        this.style = style;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object p1) {
            // Bit 0 is set on index first, so 10 becomes 11; the trailing 0 is passed as the last
            // argument of DecimalPriceText.
            int changed = RecomposeScopeImplKt.updateChangedFlags(index | 1);
            PriceComponents.DecimalPriceText(value, modifier, primary, secondary, style, (Composer) composer, changed, 0);
            return Unit.INSTANCE;
    }
}
