package app.savings.details;

import C0.K0_2;
import C0.k_2;

import app.bubble.BubbleContentKt;
import app.bubble2.BubbleViewData;
import app.pricing2.PriceDisplay;
import app.pricing2.PriceOriginalViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DispatchLambda implements Function2 {
    public final /* synthetic */ int a;
    public final /* synthetic */ Object b;
    public final /* synthetic */ Object c;
    public final /* synthetic */ int d;

    /**
     * The third constructor argument selects the branch. The second is the int later OR-ed with 1.
     */
    public DispatchLambda(Object obj, int i, int i2, Object obj2) {
        this.a = i2;
        this.b = obj;
        this.c = obj2;
        this.d = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.a;
        k_2 composer = (k_2) obj;
        ((Integer) obj2).intValue();
        // Selector 0 renders ProgressLayout, and any other value renders BubbleContent. b and c
        // must match the chosen branch, or the casts throw ClassCastException.
        switch (i) {
            case 0:
                ProgressViewsKt.ProgressLayout((PriceOriginalViewData) this.b, (PriceDisplay) this.c, composer, K0_2.c(this.d | 1));
                return Unit.a;
            default:
                int c = K0_2.c(this.d | 1);
                BubbleContentKt.BubbleContent((BubbleViewData) this.b, (Function0) this.c, composer, c);
                return Unit.a;
        }
    }
}
