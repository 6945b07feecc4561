/*
 * Calls SavingGoalContent again with the title, count, enabled flag and click action captured at
 * construction, then returns Unit. onClick is passed on as is and never run here.
 */
package app.compose5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TitledActionLambda implements Function2 {
    public final String title;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changed;
    public final int count;

    public TitledActionLambda(String title, int count, boolean enabled, Function0 onClick, int changed) {
        this.title = title;
        this.count = count;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Flags come from the captured changed value with bit 0 set, so 6 gives 7, and then go
        // through updateChangedFlags. The composer's own flags argument is unboxed and ignored.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SavingGoalCompletedBannerKt.SavingGoalContent(this.title, this.count, this.enabled, this.onClick, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
