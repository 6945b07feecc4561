/*
 * Re-runs ScaleOnPressIconButton with a captured modifier and action, using the Composer from the
 * first argument.
 */
package app.recipe.ui5;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RecomposeModifierBlock implements Function2 {
    public final Function0<Unit> $action;
    public final int $content;
    public final int $modifier;
    public final Modifier $resId;

    /**
     * The first int is stored in $modifier and serves as the changed mask, and the second is
     * stored in $content; for example, new RecomposeModifierBlock(6, 0, m, a) passes
     * updateChangedFlags(7) and then 0.
     */
    public RecomposeModifierBlock(int i, int i2, Modifier modifier, Function0 function0) {
        this.$resId = modifier;
        this.$action = function0;
        this.$modifier = i;
        this.$content = i2;
    }

    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The modifier and action come first, then the composer, the changed flags and the second int.
        ScaleOnPressButtonSectionKt.ScaleOnPressIconButton(this.$resId, this.$action, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$modifier | 1), this.$content);
        return Unit.INSTANCE;
    }
}
