/*
 * Re-runs RecipeCategorySection.ChefIconHeader with just the stored mask, lowest bit set and run
 * through updateChangedFlags, placed before the Composer taken from the first argument.
 */
package app.recipe.ui5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeIntBlock implements Function2 {
    public final int $$changed;

    public RecomposeIntBlock(int i) {
        this.$$changed = i;
    }

    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        RecipeCategorySection.ChefIconHeader(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), (Composer) obj);
        return Unit.INSTANCE;
    }
}
