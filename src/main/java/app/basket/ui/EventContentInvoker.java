/*
 * Re-runs ProductItemKt.ProductDetails with the captured modifier and CompactProductCardViewData,
 * drawing into the Composer passed as the first argument of invoke and returning Unit.
 */
package app.basket.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.model.basket.CompactProductCardViewData;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EventContentInvoker implements Function2 {
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ CompactProductCardViewData $event;
    public final /* synthetic */ Modifier $modifier;

    public EventContentInvoker(Modifier modifier, CompactProductCardViewData compactProductCardViewData, int i) {
        this.$modifier = modifier;
        this.$event = compactProductCardViewData;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The second argument must be a non-null Integer and its value is not used; the captured
        // mask gets its low bit set and then goes through updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ProductItemKt.ProductDetails(this.$modifier, this.$event, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
