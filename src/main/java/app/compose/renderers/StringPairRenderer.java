/*
 * Compose content lambda that draws SlotsTitleKt.SlotsTitle from two strings.
 */
package app.compose.renderers;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringPairRenderer implements Function2 {
    public final String argument;
    public final String index;
    public final int value;

    /**
     * The int comes first here but is used only for the mask; argument and index reach SlotsTitle
     * in that order.
     */
    public StringPairRenderer(int value, String argument, String index) {
        this.argument = argument;
        this.index = index;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composer, Object p1) {
        // Setting bit 0 turns a value of 0 into 1.
        int changed = RecomposeScopeImplKt.updateChangedFlags(value | 1);
        SlotsTitleKt.SlotsTitle(argument, index, (Composer) composer, changed);
        return Unit.INSTANCE;
    }
}
