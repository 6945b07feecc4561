/*
 * Redraws an empty-state view for a stored resource id whenever Compose re-invokes it, by calling
 * EmptyStateView.ShowEmptyState.
 */
package app.offers.mapper;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class QuantityStepperContent implements Function2 {
    public final int changedFlags;
    public final int resourceId;

    public QuantityStepperContent(int i, int i2) {
        this.resourceId = i;
        this.changedFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // For example, stored flags 2 become 3 before the update.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Unlike the other wrappers, this call takes the flags before the Composer.
        EmptyStateView.ShowEmptyState(this.resourceId, updateChangedFlags, composer);
        return Unit.INSTANCE;
    }
}
