/*
 * Replays ProductDetailHeaderKt.show with a stored Modifier, header view data and three
 * one-argument callbacks whenever it is called with a Composer.
 */
package app.productdetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import productdetail.viewdata.DefaultProductDetailHeaderViewData;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeFormWrapper implements Function2 {
    public final Modifier modifier;
    public final DefaultProductDetailHeaderViewData viewData;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final Function1 thirdCallback;
    public final int changed;
    /**
     * Passed through unchanged as the final argument of show, unlike changed, which is rewritten
     * before the call.
     */
    public final int defaults;

    public ComposeFormWrapper(Modifier modifier, DefaultProductDetailHeaderViewData viewData, Function1 firstCallback, Function1 secondCallback, Function1 thirdCallback, int changed, int defaults) {
        this.modifier = modifier;
        this.viewData = viewData;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * intValue unboxes the second argument only to require that it is a non-null Integer. The
     * three callbacks keep their constructor order in the call, so swapping them at construction
     * swaps their roles in show. A stored changed of 2 reaches updateChangedFlags as 3.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        ProductDetailHeaderKt.show(this.modifier, this.viewData, this.firstCallback, this.secondCallback, this.thirdCallback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
