/*
 * A no-argument action that sends a String onward, chosen by kind. Kind 0 passes a MutableState's
 * String to a Function1, and 1 passes a ZalveLiaViewData's order id. Any other kind hands a String
 * barcode to the listener of a ScanResultDispatcher.
 */
package app.checkout;

import androidx.compose.runtime.MutableState;
import app.order.viewdata2.ZalveLiaViewData;
import app.bridevel.ScanResultDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringDispatch implements Function0 {
    public final int kind;
    public final Object callback;
    public final Object source;

    public StringDispatch(int i, Object obj, Object obj2) {
        this.kind = i;
        this.callback = obj;
        this.source = obj2;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        switch (this.kind) {
            case 0:
                ((Function1) this.callback).invoke((String) ((MutableState) this.source).getValue());
                return Unit.INSTANCE;
            case 1:
                ((Function1) this.callback).invoke(((ZalveLiaViewData) this.source).getOrderId());
                return Unit.INSTANCE;
            default:
                ScanResultDispatcher scanResultDispatcher = (ScanResultDispatcher) this.callback;
                String str = (String) this.source;
                // With no listener registered, the barcode is dropped and invoke returns null
                // instead of Unit. The result therefore tells delivery apart from no delivery.
                ScanResultDispatcher.Listener listener = scanResultDispatcher.getListener();
                if (listener != null) {
                    listener.onBarcode(str);
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
                return unit;
        }
    }
}
