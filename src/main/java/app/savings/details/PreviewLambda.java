/*
 * Compose lambda that redraws ProgressViewsKt.Item with captured stamps-count view data, a boolean
 * and flags.
 */
package app.savings.details;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewLambda implements Function2 {
    public final /* synthetic */ ProductDetailsViewData.StampsCountViewData a;
    public final /* synthetic */ boolean b;
    public final /* synthetic */ int c;

    /**
     * Field c holds the changed flags; a and b go to Item unchanged.
     */
    public /* synthetic */ PreviewLambda(ProductDetailsViewData.StampsCountViewData stampsCountViewData, boolean z, int i) {
        this.a = stampsCountViewData;
        this.b = z;
        this.c = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second invoke argument is cast to Integer and unboxed, but its value is not used; a
        // non-Integer there throws ClassCastException.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 of c is forced on before RecomposeScopeImplKt.updateChangedFlags, so 4 is passed as 5 and 5 stays 5.
        ProgressViewsKt.Item(this.a, this.b, composer, RecomposeScopeImplKt.updateChangedFlags(this.c | 1));
        return Unit.INSTANCE;
    }
}
