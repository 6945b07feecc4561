/*
 * Two unrelated behaviours share this Function0, chosen by kind. With kind 0 it passes the
 * StampSelectionState's getMaxStampBooklets value to a Function1 and returns Unit. Otherwise it
 * returns the captured Integer while the MutableState Boolean is false, and null while it is true.
 */
package app.checkout;

import app.checkout.overview2.StampSelectionState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OptionalIntProvider implements Function0 {
    public final int kind;
    public final Object callback;
    public final Object state;

    public OptionalIntProvider(int i, Object obj, Object obj2) {
        this.kind = i;
        this.callback = obj;
        this.state = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function1) this.callback).invoke(((StampSelectionState) this.state).getMaxStampBooklets());
                return Unit.INSTANCE;
            default:
                return ((Boolean) ((MutableState) this.state).getValue()).booleanValue() ? null : (Integer) this.callback;
        }
    }
}
