/*
 * Re-runs ItemList with a captured modifier, a list of no-argument actions, an int and one more
 * action, using the Composer passed first.
 */
package app.recipe.ui5;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RecomposeListIntBlock implements Function2 {
    public final int $$changed;
    public final Function0<Unit> $content;
    public final List<Function0<Unit>> $resId;
    public final int $trailing;
    public final Modifier $type;

    public RecomposeListIntBlock(Modifier modifier, List list, int i, Function0 function0, int i2) {
        this.$type = modifier;
        this.$resId = list;
        this.$trailing = i;
        this.$content = function0;
        this.$$changed = i2;
    }

    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        Composer composer = (Composer) obj;
        // The plain int held in $trailing goes in third, untouched; only the last int, the changed
        // mask, is ORed with 1 and run through updateChangedFlags.
        ItemListKt.ItemList(this.$type, this.$resId, this.$trailing, this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
