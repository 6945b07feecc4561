/*
 * Three-way Compose restart callback over one untyped argument. Type 0 redraws a payment label
 * from a String, type 1 redraws details for a cancelled order, and any other type redraws the text
 * of a connected card. Each branch discards the Integer argument and forces bit 0 of the stored
 * mask.
 */
package app.checkout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import payment.ui.ConnectedCardState;
import app.bank.ui.SelectionCards;
import app.compose.lambda.MergeOrderContentKt;
import app.orderstatus.OrderListItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TypedInvoker implements Function2 {
    public final Object argument;
    public final int changed;
    public final int type;

    /**
     * The argument comes first, then the changed mask, then the type selector.
     */
    public TypedInvoker(Object obj, int i, int i2) {
        this.type = i2;
        this.argument = obj;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Type 0 needs a String argument.
                PaymentMethodComposablesKt.showLabel((String) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Type 1 needs a CancelledOrderViewData.
                MergeOrderContentKt.MergeOrderDetails((OrderListItem.OrderItemViewData.CancelledOrderViewData) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Every type above 1 needs a ConnectedCardState.Default; any other card state
                // fails the cast.
                SelectionCards.CardText((ConnectedCardState.Default) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
