package campaign.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.layout.ScreenSize;
import app.scratching.ScratchingCard;

import callbacks.Callback;

import j0.G_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.quatetec.ui.ListItemRows;

import loyaltycard.LoyaltyCardExtendedEntryPointViewData;

import app.brand.ProductBrandScreenState;
import app.brand.ui.FilterScreenKt;

/**
 * Three composables behind one class: 0 HeaderContent, 1 drawModifiedItem, any other value
 * ActiveFilterChips.
 */
public final class TripleModeWrapper implements Function2 {
    public final Object $$this$ModifiedItemCard;
    public final int $$changed;
    public final int $switching;
    public final Object $viewState;
    /**
     * The callback is cast to Function0 in modes 0 and 1 and to Function1 in the last mode, so it
     * must match that mode's arity.
     */
    public final Callback $viewSettle;

    /**
     * The argument order differs from DualModeWrapper: flags, mode, callback, then the two
     * objects.
     */
    public TripleModeWrapper(int i, int i2, Callback callback, Object obj, Object obj2) {
        this.$switching = i2;
        this.$$this$ModifiedItemCard = obj;
        this.$viewState = obj2;
        this.$viewSettle = callback;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$switching;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                num.intValue();
                int c = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ScratchScreenKt.HeaderContent((ScreenSize) this.$$this$ModifiedItemCard, (ScratchingCard.Balance) this.$viewState, (Function0) this.$viewSettle, composer, c);
                break;
            case 1:
                num.getClass();
                int i2 = this.$$changed;
                int c2 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                ListItemRows.drawModifiedItem((Modifier) this.$$this$ModifiedItemCard, (LoyaltyCardExtendedEntryPointViewData) this.$viewState, (Function0) this.$viewSettle, composer, c2);
                break;
            default:
                num.intValue();
                int c3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Last mode needs a ProductBrandScreenState and a G_2 as its two objects.
                FilterScreenKt.ActiveFilterChips((ProductBrandScreenState) this.$$this$ModifiedItemCard, (G_2) this.$viewState, (Function1) this.$viewSettle, composer, c3);
                break;
        }
        return Unit.INSTANCE;
    }
}
