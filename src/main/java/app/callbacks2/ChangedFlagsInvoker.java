package app.callbacks2;

import C0.K0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition lambda for the empty state, which takes no data besides the changed mask.
 */
public final class ChangedFlagsInvoker implements Function2 {
    public final int changed;

    public ChangedFlagsInvoker(int i) {
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        C0.k_2 composer = (C0.k_2) obj;
        ((Integer) obj2).intValue();
        // Here the mask comes before the composer, unlike most calls in this file.
        PremiumPromotionViewsKt.showEmptyState(K0_2.c(this.changed | 1), composer);
        return Unit.INSTANCE;
    }
}
