/*
 * Re-runs ListItemKt.ListItem with a captured modifier, a LargeProductCardViewData, a float
 * weight, six no-argument actions, two one-argument value callbacks and three int masks, drawing
 * into the Composer given to invoke. It returns Unit and keeps no state beyond the constructor
 * arguments, so each call redraws with the same inputs.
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

public final class SliderInvoker implements Function2 {
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ int $$changed1;
    public final /* synthetic */ int $$default;
    public final /* synthetic */ Function0 $onFifthAction;
    public final /* synthetic */ Function0 $onFirstAction;
    public final /* synthetic */ Function0 $onFourthAction;
    public final /* synthetic */ Function0 $onSecondAction;
    public final /* synthetic */ Function0 $onSixthAction;
    public final /* synthetic */ Function0 $onThirdAction;
    public final /* synthetic */ Function1 $onValueChange;
    public final /* synthetic */ Function1 $onValueFinished;
    public final /* synthetic */ LargeProductCardViewData $state;
    /**
     * This float is passed to ListItem as its third argument, straight after the state.
     */
    public final /* synthetic */ float $weight;
    public final /* synthetic */ Modifier $modifier;

    /**
     * The order is four actions, the value-change and value-finished callbacks, then the fifth and
     * sixth actions, and ListItem receives them in this order.
     */
    public SliderInvoker(Modifier modifier, LargeProductCardViewData largeProductCardViewData, float f, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function1 function1, Function1 function12, Function0 function05, Function0 function06, int i, int i2, int i3) {
        this.$modifier = modifier;
        this.$state = largeProductCardViewData;
        this.$weight = f;
        this.$onFirstAction = function0;
        this.$onSecondAction = function02;
        this.$onThirdAction = function03;
        this.$onFourthAction = function04;
        this.$onValueChange = function1;
        this.$onValueFinished = function12;
        this.$onFifthAction = function05;
        this.$onSixthAction = function06;
        this.$$changed = i;
        this.$$changed1 = i2;
        this.$$default = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The first mask gets its low bit set; the second goes through updateChangedFlags as is.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        // The default mask travels unchanged as the last argument, after both adjusted masks and
        // the Composer.
        ListItemKt.ListItem(this.$modifier, this.$state, this.$weight, this.$onFirstAction, this.$onSecondAction, this.$onThirdAction, this.$onFourthAction, this.$onValueChange, this.$onValueFinished, this.$onFifthAction, this.$onSixthAction, (Composer) obj, updateChangedFlags, updateChangedFlags2, this.$$default);
        return Unit.INSTANCE;
    }
}
