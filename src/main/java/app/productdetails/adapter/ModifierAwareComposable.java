/*
 * Holds a target, an argument, a flag word and an id, and when called with a Composer and an
 * Integer it makes one of two composable calls. Id 0 has a TableItemDelegate render a
 * FirUsageViewDataExpandable as a table. Any other id draws a StepList step from a Modifier and a
 * StepItemViewData. Both branches set bit 0 of the flags and normalize them before passing them
 * on.
 */
package app.productdetails.adapter;

import androidx.compose.ui.Modifier;

import app.bubble.ui.StepList;

import app.fir.viewdata.FirUsageViewDataExpandable;

import app.recipe.viewdata.StepItemViewData;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierAwareComposable implements Function2 {
    public final Object argument;
    public final int flags;
    public final int id;
    public final Object target;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int id = this.id;
        Composer composer = (Composer) obj;
        Integer integer = (Integer) obj2;
        // id selects which composable this lambda calls
        switch (id) {
            case 0:
                {
                    integer.intValue();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    ((TableItemDelegate) this.target).renderTable((FirUsageViewDataExpandable) this.argument, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Only a null check on the Integer. Its value does not affect the call.
                    integer.getClass();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    StepList.StepItem((Modifier) this.target, (StepItemViewData) this.argument, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * The second parameter is the flag word and the third is the id. Any id other than 0 needs a
     * Modifier target and a StepItemViewData argument.
     */
    public ModifierAwareComposable(Object obj, int i, int i2, Object obj2) {
        this.id = i2;
        this.target = obj;
        this.argument = obj2;
        this.flags = i;
    }
}
