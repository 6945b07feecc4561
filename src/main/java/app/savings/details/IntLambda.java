package app.savings.details;

import C0.K0_2;
import C0.k_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IntLambda implements Function2 {
    public final /* synthetic */ int a;

    public /* synthetic */ IntLambda(int i) {
        this.a = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        k_2 composer = (k_2) obj;
        ((Integer) obj2).intValue();
        // The captured value gets bit 0 set before K0_2.c, so 10 becomes 11.
        ProgressViewsKt.Dot(K0_2.c(this.a | 1), composer);
        return Unit.a;
    }
}
