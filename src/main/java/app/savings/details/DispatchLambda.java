/*
 * Two-way Compose lambda: tag a chooses between redrawing ProgressViewsKt.ProgressLayout and
 * BubbleContentKt.BubbleContent. Either way it passes the two captured objects plus the changed
 * flags d.
 */
package app.savings.details;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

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
     * Parameters are stored out of order: i becomes the flags value d, while i2, the last int,
     * becomes the tag a.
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
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Tag 0 picks ProgressLayout and any other tag picks BubbleContent; b and c must hold that
        // branch's types, or the casts fail.
        switch (i) {
            case 0:
                ProgressViewsKt.ProgressLayout((PriceOriginalViewData) this.b, (PriceDisplay) this.c, composer, RecomposeScopeImplKt.updateChangedFlags(this.d | 1));
                return Unit.INSTANCE;
            default:
                int c = RecomposeScopeImplKt.updateChangedFlags(this.d | 1);
                BubbleContentKt.BubbleContent((BubbleViewData) this.b, (Function0) this.c, composer, c);
                return Unit.INSTANCE;
        }
    }
}
