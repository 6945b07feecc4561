package lanes;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import shop.ui.events.SponsoredFenvoTiaViewData;
import display.ScreenSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recompose lambda that re-renders one sponsored product with the arguments captured at first
 * composition.
 */
public final class SponsoredLaneRecomposer implements Function2 {
    public Modifier modifier;

    public final SponsoredFenvoTiaDelegate delegate;
    public final SponsoredFenvoTiaViewData product;
    public final int index;
    public final ScreenSize callback;
    public final int flags;

    public SponsoredLaneRecomposer(SponsoredFenvoTiaDelegate delegate, SponsoredFenvoTiaViewData product, int index,
            ScreenSize callback, int flags) {
        this.delegate = delegate;
        this.product = product;
        this.index = index;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object p2) {
                // Bit 0 is set before the flags go back to Compose; for example, 2 becomes 3.
                int argument = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                delegate.renderSponsoredProduct(product, index, callback, (Composer) composer, argument);
                return Unit.INSTANCE;
    }
}
