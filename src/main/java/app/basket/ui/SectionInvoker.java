/*
 * Re-runs ProductListItemKt.ProductListItem with a captured ProductCardViewData, five no-argument
 * actions and a modifier, drawing into the Composer passed to invoke and returning Unit. The
 * modifier comes after the actions, both in the constructor and in the call.
 */
package app.basket.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.model.basket.ProductCardViewData;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SectionInvoker implements Function2 {
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ Modifier $modifier;
    public final /* synthetic */ Function0 $onFifthAction;
    public final /* synthetic */ Function0 $onFirstAction;
    public final /* synthetic */ Function0 $onFourthAction;
    public final /* synthetic */ Function0 $onSecondAction;
    public final /* synthetic */ Function0 $onThirdAction;
    public final /* synthetic */ ProductCardViewData $state;

    /**
     * Actions are stored first to fifth in argument order and passed on unchanged in that order.
     */
    public SectionInvoker(ProductCardViewData productCardViewData, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Modifier modifier, int i) {
        this.$state = productCardViewData;
        this.$onFirstAction = function0;
        this.$onSecondAction = function02;
        this.$onThirdAction = function03;
        this.$onFourthAction = function04;
        this.$onFifthAction = function05;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The Integer argument has been unboxed and ignored, so only the captured mask with its
        // low bit set is forwarded.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The Composer follows the modifier and precedes the flags.
        ProductListItemKt.ProductListItem(this.$state, this.$onFirstAction, this.$onSecondAction, this.$onThirdAction, this.$onFourthAction, this.$onFifthAction, this.$modifier, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
