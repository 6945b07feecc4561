package app.savings.details;

import C0.K0_2;
import C0.k_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLambda implements Function2 {
    public final /* synthetic */ String a;
    public final /* synthetic */ int b;

    public TextLambda(String str, int i) {
        this.a = str;
        this.b = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        k_2 composer = (k_2) obj;
        ((Integer) obj2).intValue();
        // b is OR-ed with 1 before K0_2.c, so 0 becomes 1. The string is passed unchanged.
        ProgressViewsKt.LabelText(this.a, composer, K0_2.c(this.b | 1));
        return Unit.a;
    }
}
