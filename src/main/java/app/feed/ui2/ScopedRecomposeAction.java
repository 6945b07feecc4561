/*
 * Replays one of two composables by kind. Kind 0 shows LoyaltyScreenKt.loyaltyScreen for a
 * WalletLandingViewModel. Any other kind shows ClipboardEffect's ClipboardConsumerContent with
 * target as a Function1. The stored flags get the force bit first.
 */
package app.feed.ui2;

import app.hilt3.WalletLandingViewModel;
import app.ui.snackbar.ClipboardEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScopedRecomposeAction implements Function2 {
    public final int kind;
    public final Object target;
    public final int flags;

    /**
     * The mask precedes the kind in the parameters, so (model, 0, 0) shows the loyalty screen with
     * mask 0 raised to 1.
     */
    public ScopedRecomposeAction(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        Integer changed = (Integer) obj2;
        switch (kind) {
            case 0:
                changed.intValue();
                int valueOf = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                LoyaltyScreenKt.loyaltyScreen((WalletLandingViewModel) this.target, composer, valueOf, 0);
                return Unit.INSTANCE;
            default:
                changed.intValue();
                int valueOf2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // ClipboardConsumerContent is called on the ClipboardEffect singleton instance
                // rather than statically.
                ClipboardEffect.INSTANCE.ClipboardConsumerContent((Function1) this.target, composer, valueOf2);
                return Unit.INSTANCE;
        }
    }
}
