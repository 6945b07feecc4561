package app.product.search;

import C0.K0_2;
import C0.k_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition entry point for TitledTopBar, holding the back action and flags.
 */
public final class ScopeInvoker implements Function2 {
    public final Function0 provider;
    public final int flags;

    public ScopeInvoker(int flags, Function0 provider) {
        this.flags = flags;
        this.provider = provider;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        k_2 composer = (k_2) p1;
        ((Integer) p2).intValue();
        // Bit 0 is set on the flags and passed through K0_2.c.
        int v0 = K0_2.c(this.flags | 0x1);
        Function0 backAction = this.provider;
        SelectProductSuggestionScreenKt.TitledTopBar(backAction, composer, v0);
        return Unit.INSTANCE;
    }
}
