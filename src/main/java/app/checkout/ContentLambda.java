/*
 * Replays CollapsibleWallet with a captured disabled stamp selection, modifier and changed mask
 * each time it is invoked with a Composer. The Integer argument is only null-checked by unboxing.
 */
package app.checkout;

import androidx.compose.ui.Modifier;

import app.checkout.overview2.StampSelectionState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final StampSelectionState.Disabled slot;
    public final Modifier modifier;
    public final int flags;

    public ContentLambda(StampSelectionState.Disabled disabled, Modifier modifier, int i) {
        this.slot = disabled;
        this.modifier = modifier;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set in the stored mask before updateChangedFlags adjusts it for this call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        WalletSectionKt.CollapsibleWallet(this.slot, this.modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
