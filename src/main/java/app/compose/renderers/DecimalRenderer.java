/*
 * Compose content lambda that draws PriceComponents.PriceAmount for a BigDecimal, with the
 * captured flag and modifier.
 */
package app.compose.renderers;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DecimalRenderer implements Function2 {
    public final BigDecimal value;
    public final boolean textRes;
    public final Modifier modifier;
    public final int argument;
    /**
     * Passed to PriceAmount as is, after the changed mask.
     */
    public final int index;

    public DecimalRenderer(BigDecimal value, boolean textRes, Modifier modifier, int argument, int index) {
        this.value = value;
        this.textRes = textRes;
        this.modifier = modifier;
        this.argument = argument;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object p1) {
        // The mask comes from argument with bit 0 set, so 2 becomes 3, while index goes through
        // unchanged as the last argument of PriceAmount.
        int changed = RecomposeScopeImplKt.updateChangedFlags(argument | 1);
        PriceComponents.PriceAmount(value, textRes, modifier, (Composer) composer, changed, index);
                return Unit.INSTANCE;
    }
}
