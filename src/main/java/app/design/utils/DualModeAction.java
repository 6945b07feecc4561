/*
 * Re-invokes one of two composables with the captured callback, chosen by mode. Compose calls
 * invoke with a composer and an integer that is unboxed and otherwise ignored.
 */
package app.design.utils;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.enrollment.EnrollmentComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DualModeAction implements Function2 {
    public final int mode;
    public final Function0 callback;
    public final int flags;

    /**
     * Arguments arrive as flags, mode, callback, which differs from the field order, so callers
     * must pass flags first.
     */
    public DualModeAction(int i, int i2, Function0 function0) {
        this.mode = i2;
        this.callback = function0;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = mode;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Mode 0 renders the screen-view effect, and every nonzero mode renders the enrollment
        // cancel content; both derive the same changed value from flags with bit 1 forced on.
        switch (i) {
            case 0:
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ScreenViewEffectKt.ScreenViewEffectOnViewed(callback, composer, changedInstance);
                return Unit.INSTANCE;
            default:
                int changedInstance2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                EnrollmentComposablesKt.cancelEnrollmentContent(callback, composer, changedInstance2);
                return Unit.INSTANCE;
        }
    }
}
