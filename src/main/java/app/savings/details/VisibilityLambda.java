/*
 * Compose lambda that redraws ProgressViewsKt.Badge with int a, flags b and boolean c.
 */
package app.savings.details;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VisibilityLambda implements Function2 {
    public final /* synthetic */ int a;
    public final /* synthetic */ int b;
    public final /* synthetic */ boolean c;

    /**
     * The boolean, stored in c, is passed last, after the composer; i goes first and i2 becomes
     * the flags.
     */
    public VisibilityLambda(int i, int i2, boolean z) {
        this.c = z;
        this.a = i;
        this.b = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Composer argument is cast directly, so any other type throws ClassCastException.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // b gets bit 0 set before RecomposeScopeImplKt.updateChangedFlags, so 2 becomes 3.
        ProgressViewsKt.Badge(this.a, RecomposeScopeImplKt.updateChangedFlags(this.b | 1), composer, this.c);
        return Unit.INSTANCE;
    }
}
