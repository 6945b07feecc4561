/*
 * Re-runs productImagePager with the captured modifier, pager view data, enabled flag, change
 * callback and composable content each time it is invoked with a Composer. The Integer argument is
 * only checked for its type.
 */
package app.productimage;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

import app.productimage.pager.ProductImagePagerViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeEntryLambda implements Function2 {
    public final int flags;
    public final Modifier modifier;
    public final ProductImagePagerViewData state;
    public final boolean enabled;
    public final Function1 onChange;
    /**
     * Holds the composable content handed in as a ComposableLambda; it is passed to the pager as
     * its Function3 content slot.
     */
    public final Function3 action;

    public ComposeEntryLambda(Modifier modifier, ProductImagePagerViewData productImagePagerViewData, boolean bl, Function1 function1, ComposableLambda composableLambda, int n) {
        this.modifier = modifier;
        this.state = productImagePagerViewData;
        this.enabled = bl;
        this.onChange = function1;
        this.action = composableLambda;
        this.flags = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Integer) object2).getClass();
        // On each re-run the pager receives the stored changed mask with its low bit set, adjusted
        // by updateChangedFlags.
        int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Function3 content = this.action;
        // The pager's own state is left to its default (bit 4 of the default mask).
        ProductImagePagerKtKt.productImagePager(this.modifier, this.state, this.enabled, this.onChange, null, content, composer, n, 16);
        return Unit.INSTANCE;
    }
}
