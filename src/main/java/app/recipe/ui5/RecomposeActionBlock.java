/*
 * Re-runs TitleSubtitleRow with a captured modifier, action, two strings and composable content,
 * taking the Composer from the first argument.
 */
package app.recipe.ui5;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RecomposeActionBlock implements Function2 {
    /**
     * Set straight from a ComposableLambda, so the cast back to ComposableLambda in invoke holds.
     */
    public final Function2<Composer, Integer, Unit> $content;
    public final int $$changed;
    public final String $resId;
    public final Function0<Unit> $state;
    public final String $trailing;
    public final Modifier $type;

    public RecomposeActionBlock(Modifier modifier, Function0 function0, String str, String str2, ComposableLambda composableLambda, int i) {
        this.$type = modifier;
        this.$state = function0;
        this.$resId = str;
        this.$trailing = str2;
        this.$content = composableLambda;
        this.$$changed = i;
    }

    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        Composer composer = (Composer) obj;
        // The mask gets its lowest bit ORed in and goes through updateChangedFlags; the int second
        // argument of invoke plays no part.
        TitleSubtitleRowKt.TitleSubtitleRow(this.$type, this.$state, this.$resId, this.$trailing, (ComposableLambda) this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
