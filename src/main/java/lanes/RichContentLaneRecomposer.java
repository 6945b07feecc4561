package lanes;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import shop.ui.events.RichContentLaneViewData;
import display.ScreenSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recompose lambda that re-renders one product of a rich content lane with its captured arguments.
 */
public final class RichContentLaneRecomposer implements Function2 {
    public Modifier modifier;

    public final RichContentLaneDelegate delegate;
    public final RichContentLaneViewData product;
    public final int index;
    public final ScreenSize callback;
    public final int flags;

    public RichContentLaneRecomposer(RichContentLaneDelegate delegate, RichContentLaneViewData product, int index,
            ScreenSize callback, int flags) {
        this.delegate = delegate;
        this.product = product;
        this.index = index;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object p2) {
                // Sets bit 0 of the saved changed flags before they are passed back to the
                // composer; for example, 4 becomes 5.
                int argument = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // The composer is the first lambda argument; the second is ignored.
                delegate.renderProduct(product, index, callback, (Composer) composer, argument);
                return Unit.INSTANCE;
    }
}
