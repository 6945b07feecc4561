/*
 * Calls labelRow again with the captured title, subtitle and two booleans, then returns Unit.
 */
package app.compose5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TwoStringLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final boolean highlighted;
    public final boolean enabled;
    public final int changed;

    /**
     * changed comes first here but is passed last to labelRow. It follows the two strings and the
     * highlighted and enabled flags, which keep their constructor order.
     */
    public TwoStringLambda(int changed, String title, String subtitle, boolean highlighted, boolean enabled) {
        this.title = title;
        this.subtitle = subtitle;
        this.highlighted = highlighted;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is forced on in the captured flags, so 0 becomes 1. The argument flags are only
        // unboxed.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SavingGoalAvailableBannerKt.labelRow(this.title, this.subtitle, this.highlighted, this.enabled, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
