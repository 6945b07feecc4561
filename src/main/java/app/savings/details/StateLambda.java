/*
 * Compose lambda that redraws ProgressViewsKt.FillBar for the captured ProductDetailsViewData,
 * with flags b.
 */
package app.savings.details;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateLambda implements Function2 {
    public final /* synthetic */ ProductDetailsViewData a;
    public final /* synthetic */ int b;

    /**
     * b is the changed-flags integer; the view data goes to FillBar unchanged.
     */
    public StateLambda(ProductDetailsViewData productDetailsViewData, int i) {
        this.a = productDetailsViewData;
        this.b = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is only unboxed, and a null there throws NullPointerException.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // b gets bit 0 set before RecomposeScopeImplKt.updateChangedFlags, so 8 becomes 9.
        int c = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
        ProgressViewsKt.FillBar(this.a, composer, c);
        return Unit.INSTANCE;
    }
}
