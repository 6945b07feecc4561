/*
 * Click action for the receipt section toggle. It flips the expanded state, passes the item's
 * payment-method presence and the stored settings to a ToggleExpandReceiptContinuation through
 * h_2.c only when the section becomes expanded, and then reports the new state to the stored
 * callback.
 */
package app.checkout;

import androidx.compose.runtime.MutableState;

import app.checkout.overview2.ContentState;
import j0.G_2;
import app.coroutine.J_2;
import app.coroutine.h_2;
import app.util6.f_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleAction implements Function0 {
    public final ContentState.ShowOverview item;
    public final J_2 scope;
    public final Function1 onToggle;
    public final G_2 settings;
    public final MutableState state;

    /**
     * The scope is taken as f_2 and stored as J_2, so the object passed must also be a J_2.
     */
    public ToggleAction(ContentState.ShowOverview item, f_2 scope, Function1 function1, MutableState state, G_2 settings) {
        this.item = item;
        this.scope = scope;
        this.onToggle = function1;
        this.state = state;
        this.settings = settings;
    }

    @Override
    public final Object invoke() {
        // The state must already hold a Boolean; a null value fails when it is unboxed.
        this.state.setValue(!((Boolean) this.state.getValue()));
        if ((Boolean) this.state.getValue()) {
            // The value is 2 when the overview has a payment method and 1 otherwise.
            int i = this.item.paymentMethod != null ? 2 : 1;
            G_2 lazyListState = this.settings;
            h_2.c(this.scope, null, null, new ToggleExpandReceiptContinuation(lazyListState, i, null), 3);
        }
        // The callback always receives the state after the flip, whether it is now true or false.
        this.onToggle.invoke((Boolean) this.state.getValue());
        return Unit.INSTANCE;
    }
}
