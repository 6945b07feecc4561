/*
 * Compose callback that re-invokes ConfirmationImage with the composer it receives and the stored
 * changed flags, lowest bit set, passed through updateChangedFlags.
 */
package app.ui.confirmation;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import layout.CardScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeLambda implements Function2 {
    public CardScope state;
    public final int changedFlags;

    public RecomposeLambda(int changedFlags) {
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        ConfirmationScreenKt.ConfirmationImage(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), composer);
        return Unit.INSTANCE;
    }
}
