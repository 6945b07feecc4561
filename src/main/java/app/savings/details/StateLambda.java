package app.savings.details;

import C0.K0_2;
import C0.k_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateLambda implements Function2 {
    public final /* synthetic */ ProductDetailsViewData a;
    public final /* synthetic */ int b;

    public StateLambda(ProductDetailsViewData productDetailsViewData, int i) {
        this.a = productDetailsViewData;
        this.b = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is unboxed, so it must be non-null, and is otherwise unused.
        k_2 composer = (k_2) obj;
        ((Integer) obj2).intValue();
        // b gets bit 0 set before K0_2.c, so 8 becomes 9.
        int c = K0_2.c(this.b | 1);
        ProgressViewsKt.FillBar(this.a, composer, c);
        return Unit.a;
    }
}
