/*
 * Restarts one of two composables with arguments captured at construction. Selector 0 draws
 * BasketProductDetails from a modifier, a BasketProductCardViewData and a Function0; any other
 * selector draws HeaderKt.titleSubtitle from a modifier and two UiText values. invoke expects a
 * Composer and an Integer and returns Unit.
 */
package app.basket.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.model.basket.BasketProductCardViewData;

import androidx.compose.ui.Modifier;

import app.label.text.UiText;

import app.help.HeaderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

public final class DualModeInvoker implements Function2 {
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object $rightSlot;
    public final /* synthetic */ Object $headerState;
    public final /* synthetic */ Modifier $modifier;

    /**
     * Arguments arrive as mask, selector, modifier, first value, second value; the two Object
     * slots are typed only by the branch that reads them.
     */
    public DualModeInvoker(int i, int i2, Modifier modifier, Object obj, Object obj2) {
        this.$r8$classId = i2;
        this.$modifier = modifier;
        this.$headerState = obj;
        this.$rightSlot = obj2;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The Integer argument has already been unboxed and dropped, so a null or non-Integer
        // second argument throws before anything is drawn.
        switch (this.$r8$classId) {
            case 0:
                // Sets the lowest bit of the captured mask and passes the result through
                // updateChangedFlags before the call.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                BasketProductCardKt.BasketProductDetails(this.$modifier, (BasketProductCardViewData) this.$headerState, (Function0) this.$rightSlot, (Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Modifier modifier = this.$modifier;
                // titleSubtitle takes flags and Composer first, so the order differs from case 0,
                // and both Object fields must hold UiText here.
                HeaderKt.titleSubtitle(updateChangedFlags2, (Composer) obj, modifier, (UiText) this.$headerState, (UiText) this.$rightSlot);
                return Unit.INSTANCE;
        }
    }
}
