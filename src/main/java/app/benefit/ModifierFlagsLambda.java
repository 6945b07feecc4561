/*
 * Replays BenefitListContent.BenefitList with the Composer passed to invoke. The saved changed
 * flags get their lowest bit set and go through updateChangedFlags, so the list recomposes rather
 * than being skipped.
 */
package app.benefit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierFlagsLambda implements Function2 {
    public final int changed;

    public ModifierFlagsLambda(int changed) {
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        BenefitListContent.BenefitList(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
