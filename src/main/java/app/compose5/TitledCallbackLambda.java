/*
 * Calls savingGoalCompletedBanner again with a captured title, count, enabled flag and
 * value-change callback, then returns Unit. The callback is handed on, not called.
 */
package app.compose5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TitledCallbackLambda implements Function2 {
    public final String title;
    public final boolean enabled;
    public final Function1 onValueChange;
    public final int changed;
    public final int count;

    public TitledCallbackLambda(String title, int count, boolean enabled, Function1 onValueChange, int changed) {
        this.title = title;
        this.count = count;
        this.enabled = enabled;
        this.onValueChange = onValueChange;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the captured changed value counts. Bit 0 is ORed in, so 8 becomes 9, and
        // updateChangedFlags adjusts the rest. The incoming integer is unboxed and discarded, and
        // it throws if null.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SavingGoalCompletedBannerKt.savingGoalCompletedBanner(this.title, this.count, this.enabled, this.onValueChange, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
