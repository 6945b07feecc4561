/*
 * Holds the arguments of one LeftoversRow call so that the Compose runtime can invoke this
 * Function2 later and repeat that call with a new Composer.
 */
package app.compose.state2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import renbenor.RenbenorMethodViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RecomposeLambda implements Function2 {

    public final RenbenorMethodViewData viewData;

    public final Function0 onClick;

    public final Modifier modifier;

    /**
     * Bitmask of change flags from the original call; bit 0 is always forced on before it is
     * passed back to the runtime.
     */
    public final int changed;

    public final int defaults;

    public RecomposeLambda(RenbenorMethodViewData renbenorMethodViewData, Function0 function0, Modifier modifier, int i10, int i11) {
        this.viewData = renbenorMethodViewData;
        this.onClick = function0;
        this.modifier = modifier;
        this.changed = i10;
        this.defaults = i11;
    }

    // Re-invokes the composable with the updated change flags
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object num) {
        Composer composer2 = (Composer) composer;
        ((Integer) num).intValue();
        // The Integer argument is unboxed but otherwise ignored, and the stored mask is used
        // instead. For example, changed 6 becomes 7 before updateChangedFlags, while defaults is
        // passed on unchanged.
        LeftoversRowKt.LeftoversRow(this.viewData, this.onClick, this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
