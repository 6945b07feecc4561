/*
 * Calls savingGoalAvailableBanner again with a captured title, amount, count, highlight and
 * enabled flags and a value-change callback, then returns Unit. The callback is passed on, not
 * called.
 */
package app.compose5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ValueSetterLambda implements Function2 {
    public final String title;
    public final boolean highlighted;
    public final boolean enabled;
    public final Function1 onValueChange;
    public final int changed;
    public final double amount;
    public final int count;

    public ValueSetterLambda(String title, double amount, int count, boolean highlighted, boolean enabled, Function1 onValueChange, int changed) {
        this.title = title;
        this.amount = amount;
        this.count = count;
        this.highlighted = highlighted;
        this.enabled = enabled;
        this.onValueChange = onValueChange;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The composer supplies its own flags, which are unboxed and dropped. The call instead
        // gets the captured changed value with bit 0 forced on, so 16 becomes 17, after it goes
        // through updateChangedFlags.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SavingGoalAvailableBannerKt.savingGoalAvailableBanner(this.title, this.amount, this.count, this.highlighted, this.enabled, this.onValueChange, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
