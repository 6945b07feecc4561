package campaign.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.layout.ScreenSize;
import app.scratching.ScratchingCard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.quatetec.ui.ListItemRows;

import loyaltycard.LoyaltyCardEntryPointViewData;

/**
 * Two composables behind one class: mode 0 draws ScratchScreen, any other value draws
 * drawModifiedSecondaryItem.
 */
public final class DualModeWrapper implements Function2 {
    public final int $$changed;
    public final Object $$this$ModifiedItemCard;
    public final int $switching;
    public final Function0 $viewSettle;
    public final Object $viewState;

    /**
     * Both Object fields are cast by mode, so each mode needs its own pair of argument types.
     */
    public DualModeWrapper(Object obj, Object obj2, Function0 function0, int i, int i2) {
        this.$switching = i2;
        this.$$this$ModifiedItemCard = obj;
        this.$viewState = obj2;
        this.$viewSettle = function0;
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
                // Mode 0 needs a ScreenSize and a ScratchingCard.Balance; other types throw
                // ClassCastException.
                ScratchScreenKt.ScratchScreen((ScreenSize) this.$$this$ModifiedItemCard, (ScratchingCard.Balance) this.$viewState, this.$viewSettle, composer, c);
                break;
            default:
                // getClass here only forces a null check on the boxed second argument; its value
                // is unused.
                num.getClass();
                int i2 = this.$$changed;
                int c2 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                // Other modes need a Modifier and a LoyaltyCardEntryPointViewData.
                ListItemRows.drawModifiedSecondaryItem((Modifier) this.$$this$ModifiedItemCard, (LoyaltyCardEntryPointViewData) this.$viewState, this.$viewSettle, composer, c2);
                break;
        }
        return Unit.INSTANCE;
    }
}
