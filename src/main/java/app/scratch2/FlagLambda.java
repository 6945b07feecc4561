/*
 * Captures a boolean and a changed mask so drawMinusOneIndicator can be called again with a
 * supplied Composer. The second Integer argument is unboxed only to check its type.
 */
package app.scratch2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlagLambda implements Function2 {
    public final boolean flag;
    public final int changed;

    public FlagLambda(int changed, boolean flag) {
        this.flag = flag;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The lowest bit of the saved mask is set before updateChangedFlags.
        ButtonFormatter.drawMinusOneIndicator(this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
