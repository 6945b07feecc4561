/*
 * Zero-argument action with five behaviours chosen by type, each reading its two untyped objects
 * as different types. Types 0, 3 and 4 and higher forward data to a stored callback, type 1 hands
 * a new SettleCoroutine to h_2.c, and type 2 computes a value. Every branch except type 2 returns
 * Unit.
 */
package app.checkout;

import androidx.compose.runtime.MutableIntState;

import payment.model.PaymentMethod;
import app.checkout.overview2.ActionComponentViewData;
import app.image.ui.ZoomGestures.SettleCoroutine;
import app.image.ui.ZoomState;
import app.optionsdialog.OptionSelection;
import app.optionsdialog.OptionsDialogViewData;
import app.productgrid.BonusHeaderKt;
import k0.P_2;
import payment.ui.BankViewData;
import app.coroutine.J_2;
import app.coroutine.h_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RunnableAction implements Function0 {
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * The type comes first, then the two objects, and each branch casts them to its own types.
     */
    public RunnableAction(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                ((Function1) this.first).invoke((ActionComponentViewData) this.second);
                return Unit.INSTANCE;
            }
            case 1: {
                h_2.c((J_2) this.first, null, null,
                        new SettleCoroutine((ZoomState) this.second, null), 3);
                return Unit.INSTANCE;
            }
            case 2: {
                // Type 2 is the only branch that returns a computed result: it reads the int
                // state's current value through Z() and returns what isNearTop gives for it.
                int value = ((MutableIntState) this.second).Z();
                return BonusHeaderKt.isNearTop((P_2) this.first, value);
            }
            case 3: {
                // The dialog's currently selected position is read at invoke time, not when the
                // action is built.
                OptionSelection selectedPosition = ((OptionsDialogViewData) this.second).selectedPosition;
                ((Function1) this.first).invoke(selectedPosition);
                return Unit.INSTANCE;
            }
            // Every type of 4 or higher calls a two-argument callback with the fixed
            // PaymentMethod.DCT and the bank's issuerId.
            default: {
                ((Function2) this.first).invoke(PaymentMethod.DCT,
                        ((BankViewData) this.second).issuerId);
                return Unit.INSTANCE;
            }
        }
    }
}
