/*
 * Runs SavingGoalItem again with the celebration state, booleans and change callback captured at
 * construction, then returns Unit. The item is redrawn with the same inputs each time.
 */
package app.compose5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.state.CelebrationState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChangeTrackingLambda implements Function2 {
    public final boolean checked;
    public final boolean enabled;
    public final Function1 onChange;
    public final int changed;
    public final CelebrationState celebrationState;

    public ChangeTrackingLambda(CelebrationState celebrationState, boolean checked, boolean enabled, Function1 onChange, int changed) {
        this.celebrationState = celebrationState;
        this.checked = checked;
        this.enabled = enabled;
        this.onChange = onChange;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The composer's own flags argument is unboxed but not used. The flags come from the
        // captured changed value with bit 0 set, so 4 becomes 5, and then go through
        // updateChangedFlags before the call.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        boolean checked = this.checked;
        boolean enabled = this.enabled;
        SavingGoalItemKt.SavingGoalItem(this.celebrationState, checked, enabled, this.onChange, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
