/*
 * Re-runs BasketProductCardKt.BasketProductCardLayout with a captured modifier, a
 * BasketProductCardViewData, a one-argument change callback and five no-argument actions, plus a
 * change mask and a default mask. invoke draws into the Composer it is given and returns Unit, and
 * the Integer second argument is unboxed and ignored.
 */
package app.basket.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.model.basket.BasketProductCardViewData;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListItemInvoker implements Function2 {
    public final /* synthetic */ int $$changed;
    /**
     * The default mask is handed to the layout untouched.
     */
    public final /* synthetic */ int $$default;
    public final /* synthetic */ BasketProductCardViewData $itemState;
    public final /* synthetic */ Function1 $onItemChange;
    public final /* synthetic */ Function0 $onSecondAction;
    public final /* synthetic */ Function0 $onThirdAction;
    public final /* synthetic */ Function0 $onFifthAction;
    public final /* synthetic */ Function0 $onFirstAction;
    public final /* synthetic */ Function0 $onFourthAction;
    public final /* synthetic */ Modifier $modifier;

    /**
     * The five Function0 arguments are assigned first through fifth in argument order and reach
     * the layout in that order, although the fields are declared in a different order.
     */
    public ListItemInvoker(Modifier modifier, BasketProductCardViewData basketProductCardViewData, Function1 function1, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, int i, int i2) {
        this.$modifier = modifier;
        this.$itemState = basketProductCardViewData;
        this.$onItemChange = function1;
        this.$onFirstAction = function0;
        this.$onSecondAction = function02;
        this.$onThirdAction = function03;
        this.$onFourthAction = function04;
        this.$onFifthAction = function05;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The low bit is set on the captured mask before updateChangedFlags, while the default
        // mask skips this step.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The Composer sits between the fifth action and the two masks.
        BasketProductCardKt.BasketProductCardLayout(this.$modifier, this.$itemState, this.$onItemChange, this.$onFirstAction, this.$onSecondAction, this.$onThirdAction, this.$onFourthAction, this.$onFifthAction, (Composer) obj, updateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
