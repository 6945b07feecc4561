/*
 * Re-invokes SelectDeliverySlotUseCase.Content with the passed Composer. Its only captured input
 * is the changed mask, which gets bit 0 set before updateChangedFlags, so 2 becomes 3.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlagsBinder implements Function2 {
    public final int changedFlags;

    public FlagsBinder(int changedFlags) {
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer p1i = (Composer) p1;
        int p2i = (Integer) p2;
        int p0i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        SelectDeliverySlotUseCase.Content(p0i, p1i);
        return Unit.INSTANCE;
    }
}
