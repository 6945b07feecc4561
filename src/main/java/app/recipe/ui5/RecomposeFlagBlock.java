/*
 * Re-runs ProgressIndicator with only the stored changed mask, ORed with 1 and passed through
 * updateChangedFlags ahead of the Composer from the first argument.
 */
package app.recipe.ui5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeFlagBlock implements Function2 {
    public final int $$changed;

    public RecomposeFlagBlock(int i) {
        this.$$changed = i;
    }

    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        ProgressIndicatorKt.ProgressIndicator(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), (Composer) obj);
        return Unit.INSTANCE;
    }
}
