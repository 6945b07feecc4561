/*
 * Replays state.widthSpacer(alpha) with the Composer passed to invoke, keeping the
 * SpacerComposables instance and the float captured at construction. The Integer argument is
 * unboxed and ignored.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AlternateStateLambda implements Function2 {
    public final SpacerComposables state;
    public final float alpha;
    public final int changedFlags;

    public AlternateStateLambda(SpacerComposables state, float alpha, int changedFlags) {
        this.state = state;
        this.alpha = alpha;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        Composer composerRef = (Composer) composer;
        ((Integer) i).intValue();
        // Bit 0 is forced on before RecomposeScopeImplKt.updateChangedFlags, as in the other lambdas.
        int b = this.changedFlags | 1;
        // Mirrors ScaledIconLambda, which calls heightSpacer instead; for example, changedFlags 2
        // is passed as updateChangedFlags(3).
        this.state.widthSpacer(this.alpha, composerRef, RecomposeScopeImplKt.updateChangedFlags(b));

        return Unit.INSTANCE;
    }
}
