/*
 * Acts as a Compose restart callback that reruns NavigationIconTopBar with the captured click
 * action and tint. It sets bit 0 of the stored change mask before passing it through
 * updateChangedFlags.
 */
package app.stamps.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restart lambda that re-invokes TopBarKt.NavigationIconTopBar with updated change flags.
public final class ButtonClickLambda implements Function2 {
    public final long $tint;
    public final Function0 $onClick;
    public final int $$changed;

    public ButtonClickLambda(Function0 onClick, long tint, int changed) {
        this.$onClick = onClick;
        this.$tint = tint;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer argument is unboxed just before this call and discarded; a null there
        // throws. The field keeps its original mask, so each rerun starts from the same value.
        TopBarKt.NavigationIconTopBar(this.$onClick, this.$tint, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
