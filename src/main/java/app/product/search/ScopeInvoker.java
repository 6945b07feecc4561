/*
 * Captures a back-action provider and flags so SelectProductSuggestionScreenKt.TitledTopBar can be
 * called again from a two-argument function taking a Composer. It passes the provider, the
 * composer and the adjusted flags to TitledTopBar and returns Unit.
 */
package app.product.search;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScopeInvoker implements Function2 {
    public final Function0 provider;
    public final int flags;

    public ScopeInvoker(int flags, Function0 provider) {
        this.flags = flags;
        this.provider = provider;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Bit 0 is set on the flags and passed through RecomposeScopeImplKt.updateChangedFlags.
        int v0 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
        Function0 backAction = this.provider;
        SelectProductSuggestionScreenKt.TitledTopBar(backAction, composer, v0);
        return Unit.INSTANCE;
    }
}
