/*
 * Re-runs ListItemKt.ItemRow with a captured LargeProductCardViewData, a float weight and a
 * one-argument value callback, drawing into the Composer passed to invoke and returning Unit.
 */
package app.basket.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.model.basket.LargeProductCardViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WeightedInvoker implements Function2 {
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ Function1 $onValueChange;
    public final /* synthetic */ LargeProductCardViewData $state;
    public final /* synthetic */ float $weight;

    public WeightedInvoker(LargeProductCardViewData largeProductCardViewData, float f, Function1 function1, int i) {
        this.$state = largeProductCardViewData;
        this.$weight = f;
        this.$onValueChange = function1;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Sets the low bit of the captured mask, then passes it through updateChangedFlags; the
        // Integer second argument must be non-null but is unused.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // ItemRow takes no modifier, so the arguments are state, weight, callback, Composer and
        // flags.
        ListItemKt.ItemRow(this.$state, this.$weight, this.$onValueChange, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
