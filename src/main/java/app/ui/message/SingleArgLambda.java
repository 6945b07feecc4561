/*
 * Replays one of two single-argument composables, chosen by a case number. Case 0 renders
 * NutritionTable from expandable nutrition data, and any other number renders TipLayout from an
 * ObservableState. The stored target is cast to match the case.
 */
package app.ui.message;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import runtime.ObservableState;

import app.tooltip2.TipLayouts;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import productdetail.viewdata.NutritionTableViewDataExpandable;

public final class SingleArgLambda implements Function2 {
    public final /* synthetic */ int caseIndex;
    public final /* synthetic */ int flags;
    public final /* synthetic */ Object target;

    /**
     * The second argument is the flag word and the third is the case number, so the two ints must
     * not be swapped.
     */
    public /* synthetic */ SingleArgLambda(Object obj, int i, int i2) {
        this.caseIndex = i2;
        this.target = obj;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.caseIndex) {
            case 0:
                // Only case 0 treats the target as nutrition data; all other values take the
                // TipLayout branch.
                NutritionTableKt.NutritionTable((NutritionTableViewDataExpandable) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                TipLayouts.TipLayout((ObservableState) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
