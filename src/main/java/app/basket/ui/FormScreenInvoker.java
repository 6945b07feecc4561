/*
 * Re-runs CardScreenKt.renderCard with everything captured at construction: a modifier, a
 * SmallProductCardViewData, a one-argument value callback, seven no-argument actions, a
 * three-argument composable content and three int masks. invoke takes the Composer as its first
 * argument, needs a non-null Integer as its second, and returns Unit.
 */
package app.basket.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function3;

import app.model.basket.SmallProductCardViewData;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FormScreenInvoker implements Function2 {
    public final /* synthetic */ int $$changed;
    /**
     * This is a second change mask; unlike the first, it is passed through updateChangedFlags
     * without its low bit being set.
     */
    public final /* synthetic */ int $$changed1;
    /**
     * The default mask is passed to renderCard unchanged on every call.
     */
    public final /* synthetic */ int $$default;
    public final /* synthetic */ Function3 $contentState;
    public final /* synthetic */ Function0 $onFifthAction;
    public final /* synthetic */ Function0 $onFirstAction;
    public final /* synthetic */ Function0 $onFourthAction;
    public final /* synthetic */ Function0 $onSecondAction;
    public final /* synthetic */ Function0 $onSeventhAction;
    public final /* synthetic */ Function0 $onSixthAction;
    public final /* synthetic */ Function0 $onThirdAction;
    public final /* synthetic */ Function1 $onValueChange;
    public final /* synthetic */ SmallProductCardViewData $uiState;
    public final /* synthetic */ Modifier $modifier;

    /**
     * The value arguments map to fields in order, with the seven Function0s stored first to
     * seventh, so renderCard receives them in the same sequence as given here.
     */
    public FormScreenInvoker(Modifier modifier, SmallProductCardViewData smallProductCardViewData, Function1 function1, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function0 function06, Function0 function07, Function3 composableFunction3, int i, int i2, int i3) {
        this.$modifier = modifier;
        this.$uiState = smallProductCardViewData;
        this.$onValueChange = function1;
        this.$onFirstAction = function0;
        this.$onSecondAction = function02;
        this.$onThirdAction = function03;
        this.$onFourthAction = function04;
        this.$onFifthAction = function05;
        this.$onSixthAction = function06;
        this.$onSeventhAction = function07;
        this.$contentState = composableFunction3;
        this.$$changed = i;
        this.$$changed1 = i2;
        this.$$default = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Only the first mask gets its low bit set before updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        // The call order must match renderCard: value arguments, then Composer, then both adjusted
        // masks, then the default mask.
        CardScreenKt.renderCard(this.$modifier, this.$uiState, this.$onValueChange, this.$onFirstAction, this.$onSecondAction, this.$onThirdAction, this.$onFourthAction, this.$onFifthAction, this.$onSixthAction, this.$onSeventhAction, this.$contentState, (Composer) obj, updateChangedFlags, updateChangedFlags2, this.$$default);
        return Unit.INSTANCE;
    }
}
