/*
 * Recomposition callback that redraws EmptyStateContent with the Composer it receives and the
 * stored flags with bit 0 set, so 2 becomes 3 before updateChangedFlags. The Integer argument is
 * only unboxed.
 */
package app.gifting.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeUpdateLambda implements Function2 {
    public final int changedFlags;

    public RecomposeUpdateLambda(int changedFlags) {
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changedArg) {
        Composer composer = (Composer) obj;
        ((Integer) changedArg).intValue();
        GiftingEmptyStateSectionKt.EmptyStateContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
