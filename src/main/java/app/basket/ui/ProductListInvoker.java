/*
 * Re-runs CardScreenKt.renderLeadingContent with a captured modifier, a ProductButton, two Compose
 * State holders and four no-argument actions, using the Composer passed to invoke and returning
 * Unit. The State objects themselves are passed on, not values read from them.
 */
package app.basket.ui;

import androidx.compose.runtime.State;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.model.basket.ProductButton;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProductListInvoker implements Function2 {
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ Function0 $onFirstAction;
    public final /* synthetic */ Function0 $onFourthAction;
    public final /* synthetic */ Function0 $onSecondAction;
    public final /* synthetic */ Function0 $onThirdAction;
    public final /* synthetic */ State $rightSlot;
    public final /* synthetic */ State $leftSlot;
    public final /* synthetic */ ProductButton $uiState;
    public final /* synthetic */ Modifier $modifier;

    /**
     * The two State values are stored as left then right slot, and the four actions keep their
     * order; invoke passes them in that same sequence.
     */
    public ProductListInvoker(Modifier modifier, ProductButton productButton, State state, State state2, Function0 function0, Function0 function02, Function0 function03, Function0 function04, int i) {
        this.$modifier = modifier;
        this.$uiState = productButton;
        this.$leftSlot = state;
        this.$rightSlot = state2;
        this.$onFirstAction = function0;
        this.$onSecondAction = function02;
        this.$onThirdAction = function03;
        this.$onFourthAction = function04;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Only the captured mask is used; the Integer second argument is unboxed and dropped, and
        // a null there throws NullPointerException.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Function0 function0 = this.$onThirdAction;
        Function0 function02 = this.$onFourthAction;
        // The Composer comes after the eight value arguments and before the mask.
        CardScreenKt.renderLeadingContent(this.$modifier, this.$uiState, this.$leftSlot, this.$rightSlot, this.$onFirstAction, this.$onSecondAction, function0, function02, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
