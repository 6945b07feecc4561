/*
 * Function0 whose kind picks one action. Kind 0 unregisters the target receiver from the owner's
 * context, and kind 1 bumps a counter and then runs the owner callback. Kind 2 returns how many
 * full cards the counter fills, and other kinds pass the target's payment method to the owner
 * Function1. Only kind 2 returns something other than Unit.
 */
package app.receiver;

import androidx.compose.runtime.MutableIntState;
import app.stamps4.StampsState;
import payment.model.PaymentMethod;
import payment.ui.PaymentMethodState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReceiverTask implements Function0 {
    public final int kind;
    public final Object owner;
    public final Object target;

    public ReceiverTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.target = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((ObserveLocationEnabledUseCase) this.owner).getContext().unregisterReceiver((android.content.BroadcastReceiver) this.target);
                break;
            case 1:
                MutableIntState mutableState = (MutableIntState) this.target;
                // Incremented before the callback so the callback sees the new count.
                mutableState.setIntValue(mutableState.getIntValue() + 1);
                ((Function0) this.owner).invoke();
                break;
            case 2:
                // Integer division: 7 stamps at 3 per card gives 2; zero per card throws
                // ArithmeticException.
                return Integer.valueOf(((MutableIntState) this.target).getIntValue() / ((StampsState.Animated) this.owner).getStampsPerCard());
            default:
                PaymentMethod paymentMethod = ((PaymentMethodState.Available) this.target).getPaymentMethod();
                ((Function1) this.owner).invoke(paymentMethod);
                break;
        }
        return Unit.INSTANCE;
    }
}
