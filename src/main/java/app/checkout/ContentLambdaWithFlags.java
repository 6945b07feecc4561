/*
 * Captures the arguments of a WalletContent call and repeats that call when invoked with a
 * Composer and an Integer. Two masks are kept. flags goes through updateChangedFlags with bit 0
 * set, while extraFlags is forwarded to WalletContent exactly as captured.
 */
package app.checkout;

import androidx.compose.ui.Modifier;

import app.checkout.overview2.StampSelectionState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambdaWithFlags implements Function2 {
    public final StampSelectionState pagerState;
    public final Function1 onSelect;
    public final Modifier modifier;
    public final boolean enabled;
    public final int flags;
    public final int extraFlags;

    public ContentLambdaWithFlags(StampSelectionState stampSelectionState, Function1 function1, Modifier modifier, boolean z, int i, int i2) {
        this.pagerState = stampSelectionState;
        this.onSelect = function1;
        this.modifier = modifier;
        this.enabled = z;
        this.flags = i;
        this.extraFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        WalletSectionKt.WalletContent(this.pagerState, this.onSelect, this.modifier, this.enabled, composer, updateChangedFlags, this.extraFlags);
        return Unit.INSTANCE;
    }
}
