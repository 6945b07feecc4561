/*
 * Compose lambda that redraws ProgressViewsKt.Dot, passing only the stored flags with bit 0 set.
 */
package app.savings.details;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IntLambda implements Function2 {
    public final /* synthetic */ int a;

    /**
     * The only captured value is the changed-flags integer; the Integer argument to invoke is
     * unboxed and otherwise ignored.
     */
    public /* synthetic */ IntLambda(int i) {
        this.a = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The captured value gets bit 0 set before RecomposeScopeImplKt.updateChangedFlags, so 10 becomes 11.
        ProgressViewsKt.Dot(composer, RecomposeScopeImplKt.updateChangedFlags(this.a | 1));
        return Unit.INSTANCE;
    }
}
