/*
 * Calls progressBanner again with a title, amount, count, highlight and enabled flags and a click
 * action, all captured at construction. It returns Unit without running onClick.
 */
package app.compose5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ValueSetterActionLambda implements Function2 {
    public final String title;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changed;
    public final double amount;
    public final int count;
    public final boolean highlighted;

    /**
     * Parameters follow the order progressBanner takes, except changed, which is turned into flags
     * first. amount is a double and count an int, so passing them swapped would not compile.
     */
    public ValueSetterActionLambda(String title, double amount, int count, boolean highlighted, boolean enabled, Function0 onClick, int changed) {
        this.title = title;
        this.amount = amount;
        this.count = count;
        this.highlighted = highlighted;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The captured changed value gets bit 0 set, so 2 gives 3, and is then adjusted by
        // updateChangedFlags.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SavingGoalAvailableBannerKt.progressBanner(this.title, this.amount, this.count, this.highlighted, this.enabled, this.onClick, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
