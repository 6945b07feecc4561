/*
 * Captures a Modifier, product detail header view data and an event handler. Each time it is
 * called with a Composer, it renders ProductDetailHeaderContent.showProductDetailHeaderContent
 * with them.
 */
package app.productdetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import productdetail.viewdata.DefaultProductDetailHeaderViewData;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeFieldWrapper implements Function2 {
    public final Modifier modifier;
    public final DefaultProductDetailHeaderViewData viewData;
    public final Function1 onEvent;
    public final int changed;

    public ComposeFieldWrapper(Modifier modifier, DefaultProductDetailHeaderViewData viewData, Function1 onEvent, int changed) {
        this.modifier = modifier;
        this.viewData = viewData;
        this.onEvent = onEvent;
        this.changed = changed;
    }

    /**
     * Passes the stored changed flags, with the lowest bit forced on, through updateChangedFlags;
     * the caller's integer is only checked for null by getClass. The handler is forwarded as is
     * and never called here.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changed = this.changed;
        ProductDetailHeaderContent.showProductDetailHeaderContent(this.modifier, this.viewData, this.onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
