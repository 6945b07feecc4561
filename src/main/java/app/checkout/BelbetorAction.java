/*
 * Runs one of three zero-argument actions, chosen by the type given at construction, against a
 * single untyped target. Type 0 resets a MutableState to false and type 1 forwards to the
 * activity's view model; both return Unit.
 */
package app.checkout;

import androidx.compose.runtime.MutableState;

import ordermode.OrderModeLazyHolder;
import ordermode.OrderModeStateLiveData;
import nl.ah.appie.app.belbetor.BelbetorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BelbetorAction implements Function0 {
    public final int type;
    public final Object target;

    /**
     * The target comes first and the selector second, the reverse of the field order.
     */
    public BelbetorAction(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.type) {
            case 0: {
                ((MutableState) this.target).setValue(Boolean.FALSE);
                result = Unit.INSTANCE;
                break;
            }
            case 1: {
                gB.a_2 companion = BelbetorActivity.companion;
                ((BelbetorActivity) this.target).getViewModel().onActionClick();
                result = Unit.INSTANCE;
                break;
            }
            // Every type other than 0 and 1 ends here and returns a new OrderModeStateLiveData
            // over the holder's orderListStore rather than Unit, so callers of this branch get a
            // value back.
            default: {
                result = new OrderModeStateLiveData(((OrderModeLazyHolder) this.target).orderListStore);
                break;
            }
        }
        return result;
    }
}
