/*
 * Zero-argument lambda with two behaviours chosen by type. Type 0 builds the initial
 * expanded-state holder for the receipt section, and any other type forwards a click from a
 * product collection adapter.
 */
package app.checkout;

import androidx.compose.runtime.SnapshotStateKt;

import app.checkout.overview2.ContentState;
import app.checkout.overview2.ReceiptContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.ah.appie.mylist.mylistview.adapters.ProductCollectionAdapter;

public final class StateLambda implements Function0 {
    public final int type;
    public final Object target;

    /**
     * The target comes first and the selector second.
     */
    public StateLambda(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.type) {
            case 0: {
                ReceiptContent.Expandable receiptContent;
                ReceiptContent receiptContent2 = ((ContentState.ShowOverview) this.target).receiptDisplay;
                // Only an Expandable receipt has an initial expansion flag, so every other receipt
                // kind is treated as null.
                if (receiptContent2 instanceof ReceiptContent.Expandable) {
                    receiptContent = (ReceiptContent.Expandable) receiptContent2;
                } else {
                    receiptContent = null;
                }
                // The state starts true only for an Expandable receipt whose initiallyExpanded is
                // true. A non-expandable receipt, or an expandable one with the flag false, starts
                // false.
                result = SnapshotStateKt.mutableStateOf(Boolean.valueOf(receiptContent != null ? receiptContent.initiallyExpanded : false), SnapshotStateKt.structuralEqualityPolicy());
                break;
            }
            default: {
                ProductCollectionAdapter productCollectionAdapter = (ProductCollectionAdapter) this.target;
                Function0<Unit> function0 = productCollectionAdapter.onClick;
                // The adapter's click callback may be unset, in which case nothing happens and
                // Unit is still returned.
                if (function0 != null) {
                    function0.invoke();
                }
                result = Unit.INSTANCE;
                break;
            }
        }
        return result;
    }
}
