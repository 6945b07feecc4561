/*
 * Stores a Modifier, a PlusMinViewData, two zero-argument actions and two flag integers. Whenever
 * it is called with a Composer, it renders QuantityStepper.showQuantityStepper with them.
 */
package app.productdetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.quantity2.PlusMinViewData;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeLayoutWrapper implements Function2 {
    public final Modifier modifier;
    public final PlusMinViewData viewData;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final int changed;
    /**
     * Handed to showQuantityStepper unchanged as its last argument; only changed goes through
     * updateChangedFlags.
     */
    public final int defaults;

    public ComposeLayoutWrapper(Modifier modifier, PlusMinViewData viewData, Function0 firstAction, Function0 secondAction, int changed, int defaults) {
        this.modifier = modifier;
        this.viewData = viewData;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The two actions keep constructor order: firstAction is the stepper's third argument and
     * secondAction its fourth. A changed of 0 becomes 1 before updateChangedFlags.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        QuantityStepper.showQuantityStepper(this.modifier, this.viewData, this.firstAction, this.secondAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
