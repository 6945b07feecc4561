/*
 * Renders one captured value as one of two composables when invoked with a Composer, choosing by
 * kind. The target's runtime type must match the kind, because each branch casts it before the
 * call; a mismatch throws ClassCastException.
 */
package app.catalog2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.zalvelia.details2.OrderSummaryComposables;
import app.order.viewdata2.ZalveLiaViewData;
import androidx.compose.runtime.Composer;

/**
 * kind 0 expects a String target for showText. Any other kind expects ZalveLiaViewData for
 * OrderSummaryCard.
 */
public final class StringOrSpanWrapper implements Function2 {
    public final Object target;
    public final int flags;


    public final int kind;

    /**
     * Arguments arrive as target, flags, kind, unlike the field order. The kind is fixed for each
     * instance.
     */
    public StringOrSpanWrapper(Object obj, int flags, int id) {
        this.kind = id;
        this.target = obj;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (kind) {
            case 0: {
                ((Integer) flags).intValue();
                // Both branches forward the stored flags with bit 0 set, so 2 becomes 3.
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                StoreLocatorScreens.showText((String) this.target, (Composer) composer, updated);
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) flags).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                OrderSummaryComposables.OrderSummaryCard((ZalveLiaViewData) this.target, (Composer) composer, updated);
                return Unit.INSTANCE;
            }
        }
    }
}
