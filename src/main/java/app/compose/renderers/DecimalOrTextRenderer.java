/*
 * Compose content lambda with two modes, each fixed by one constructor: mode 0 draws a BigDecimal
 * through PriceComponents.PriceDisplay, and mode 1 draws an Item2.IconItem through
 * IconItemRow.renderIconItem. The value field holds either type and is cast back according to
 * mode, so each constructor sets a pairing that invoke relies on.
 */
package app.compose.renderers;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import receipt.Item2;
import app.compose.screens3.IconItemRow;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DecimalOrTextRenderer implements Function2 {
    // 0 renders a price, any other value an icon item row.
    public final int mode;
    public final Modifier modifier;
    /**
     * Typed Object because it holds a BigDecimal in mode 0 and an Item2.IconItem in mode 1.
     */
    public final Object value;
    public final int index;

    /**
     * Mode 1: the value is a Item2.IconItem.
     */
    public DecimalOrTextRenderer(Modifier modifier, Item2.IconItem value, int index) {
        mode = 1;
        this.modifier = modifier;
        this.value = value;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object p2) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                {
                    // Bit 0 is set on index before updateChangedFlags, so 6 becomes 7; both
                    // branches build the mask the same way.
                    int argument = RecomposeScopeImplKt.updateChangedFlags(index | 1);
                    PriceComponents.PriceDisplay((BigDecimal) value, modifier, (Composer) composer, argument, 0);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int argument = RecomposeScopeImplKt.updateChangedFlags(index | 1);
                    IconItemRow.renderIconItem(modifier, (Item2.IconItem) value, (Composer) composer, argument, 0);
                    return Unit.INSTANCE;
                }
        }
    }

    public DecimalOrTextRenderer(BigDecimal value, Modifier modifier, int index) {
        mode = 0;
        this.value = value;
        this.modifier = modifier;
        this.index = index;
    }
}
