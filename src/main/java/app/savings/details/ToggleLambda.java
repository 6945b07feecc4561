/*
 * Compose lambda that redraws ProgressViewsKt.ProgressOrCount with two ints, a boolean and the
 * changed flags c.
 */
package app.savings.details;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleLambda implements Function2 {
    public final /* synthetic */ int a;
    public final /* synthetic */ int b;
    public final /* synthetic */ int c;
    public final /* synthetic */ boolean d;

    /**
     * The boolean comes first here but last in the ProgressOrCount call, after the composer; a and
     * b keep their order.
     */
    public ToggleLambda(int i, int i2, int i3, boolean z) {
        this.d = z;
        this.a = i;
        this.b = i2;
        this.c = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // invoke unboxes its Integer argument without using it.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // c gets bit 0 set before RecomposeScopeImplKt.updateChangedFlags, so 6 becomes 7 and 7 stays 7.
        ProgressViewsKt.ProgressOrCount(this.a, this.b, RecomposeScopeImplKt.updateChangedFlags(this.c | 1), composer, this.d);
        return Unit.INSTANCE;
    }
}
