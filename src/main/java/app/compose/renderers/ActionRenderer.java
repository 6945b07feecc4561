/*
 * Compose content lambda that draws PriceComponents.PlaceholderText and ignores its second
 * argument.
 */
package app.compose.renderers;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionRenderer implements Function2 {
    public final int index;

    public ActionRenderer(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object p2) {
            // index is only the base of the changed mask: bit 0 is set first, so 4 becomes 5 and 5
            // stays 5.
            int argument = RecomposeScopeImplKt.updateChangedFlags(index | 1);
            PriceComponents.PlaceholderText((Composer) composer, argument);
                            return Unit.INSTANCE;
    }
}
