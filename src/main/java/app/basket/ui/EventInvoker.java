/*
 * Re-runs ProductItemKt.ProductItem with a captured modifier, a CompactProductCardViewData, a
 * one-argument change callback and three no-argument actions, drawing into the Composer given to
 * invoke. invoke returns Unit and leaves the captured fields untouched, so it can be called again
 * with the same inputs.
 */
package app.basket.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.model.basket.CompactProductCardViewData;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EventInvoker implements Function2 {
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ CompactProductCardViewData $event;
    public final /* synthetic */ Function1 $onChange;
    public final /* synthetic */ Function0 $onFirstAction;
    public final /* synthetic */ Function0 $onSecondAction;
    public final /* synthetic */ Function0 $onThirdAction;
    public final /* synthetic */ Modifier $modifier;

    /**
     * The three Function0 arguments are stored first to third and later passed in that same order,
     * so swapping them here swaps which slot of ProductItem each action fills.
     */
    public EventInvoker(Modifier modifier, CompactProductCardViewData compactProductCardViewData, Function1 function1, Function0 function0, Function0 function02, Function0 function03, int i) {
        this.$modifier = modifier;
        this.$event = compactProductCardViewData;
        this.$onChange = function1;
        this.$onFirstAction = function0;
        this.$onSecondAction = function02;
        this.$onThirdAction = function03;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The Integer argument is unboxed and ignored; only the captured mask, with its low bit
        // set, reaches ProductItem.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Function0 function0 = this.$onSecondAction;
        Function0 function02 = this.$onThirdAction;
        ProductItemKt.ProductItem(this.$modifier, this.$event, this.$onChange, this.$onFirstAction, function0, function02, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
