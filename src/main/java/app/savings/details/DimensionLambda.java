/*
 * Compose lambda that redraws ProgressViewsKt.ProgressBar from four captured values when it is
 * called with a Composer.
 */
package app.savings.details;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.foundation.layout.RowScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DimensionLambda implements Function2 {
    public RowScope scope;
    public final /* synthetic */ int a;
    public final /* synthetic */ int b;
    public final /* synthetic */ int c;
    public final /* synthetic */ boolean d;

    /**
     * Argument order differs from field order: the second argument lands in c and the third in b,
     * and b is the changed-flags value.
     */
    public DimensionLambda(int i, int i2, int i3, boolean z) {
        this.a = i;
        this.c = i2;
        this.b = i3;
        this.d = z;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // b | 1 sets bit 0, so flags of 2 become 3 before updateChangedFlags.
        ProgressViewsKt.ProgressBar(this.a, this.c, RecomposeScopeImplKt.updateChangedFlags(this.b | 1), composer, this.d);
        return Unit.INSTANCE;
    }
}
