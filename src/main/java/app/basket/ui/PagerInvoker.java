/*
 * Re-runs ProductDetailsCardKt.ProductDetailsCard with a captured modifier, a
 * LargeProductCardViewData, six no-argument actions and two one-argument page callbacks, drawing
 * into the Composer passed to invoke and returning Unit. The second invoke argument must be a
 * non-null Integer and is otherwise ignored.
 */
package app.basket.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.model.basket.LargeProductCardViewData;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PagerInvoker implements Function2 {
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ Function0 $onFifthAction;
    public final /* synthetic */ Function0 $onFirstAction;
    public final /* synthetic */ Function0 $onFourthAction;
    public final /* synthetic */ Function0 $onSecondAction;
    public final /* synthetic */ Function0 $onSixthAction;
    public final /* synthetic */ Function0 $onThirdAction;
    public final /* synthetic */ Function1 $onPageChange;
    public final /* synthetic */ Function1 $onPageSelect;
    public final /* synthetic */ LargeProductCardViewData $pagerState;
    public final /* synthetic */ Modifier $modifier;

    /**
     * The constructor order is four actions, the two Function1 callbacks, then the last two
     * actions, and ProductDetailsCard receives them in exactly this interleaved order, so
     * inserting a parameter shifts which callback lands in which slot.
     */
    public PagerInvoker(Modifier modifier, LargeProductCardViewData largeProductCardViewData, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function1 function1, Function1 function12, Function0 function05, Function0 function06, int i) {
        this.$modifier = modifier;
        this.$pagerState = largeProductCardViewData;
        this.$onFirstAction = function0;
        this.$onSecondAction = function02;
        this.$onThirdAction = function03;
        this.$onFourthAction = function04;
        this.$onPageChange = function1;
        this.$onPageSelect = function12;
        this.$onFifthAction = function05;
        this.$onSixthAction = function06;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Sets the low bit of the captured mask, then passes it through updateChangedFlags; this
        // call takes no default mask.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Function0 function0 = this.$onFifthAction;
        Function0 function02 = this.$onSixthAction;
        // The Composer follows the sixth action and precedes the flags.
        ProductDetailsCardKt.ProductDetailsCard(this.$modifier, this.$pagerState, this.$onFirstAction, this.$onSecondAction, this.$onThirdAction, this.$onFourthAction, this.$onPageChange, this.$onPageSelect, function0, function02, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
