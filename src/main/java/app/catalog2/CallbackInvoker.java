/*
 * A zero-argument callback that passes a stored argument to one of two receivers, chosen by kind.
 * The receiver is either a Function1 taking a StoreViewData, or the onChooseAlternativeClicked
 * callback of a BasketProductCardAdapterDelegate taking a ProductCardViewData.
 */
package app.catalog2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import nl.ah.appie.mylist.mylistview.adapters.products.BasketProductCardAdapterDelegate;
import app.model.basket.ProductCardViewData;
import app.ixrevia.StoreViewData;

public final class CallbackInvoker implements Function0 {
    public final Object receiver;
    public final Object argument;

    @Override
    public final Object invoke() {
        // Only 0 is special: every other kind, such as 1 or -3, takes the adapter-delegate branch.
        // Receiver and argument must match the branch chosen, or the casts throw
        // ClassCastException.
        switch (kind) {
            case 0:
            {
                Function1 callback = (Function1) receiver;
                callback.invoke((StoreViewData) argument);
                return Unit.INSTANCE;
            }
            default:
            {
                BasketProductCardAdapterDelegate delegate = (BasketProductCardAdapterDelegate) receiver;
                delegate.onChooseAlternativeClicked.invoke((ProductCardViewData) argument);
                return Unit.INSTANCE;
            }
        }
    }

    public final int kind;

    public CallbackInvoker(int flags, Object first, Object second) {
        this.kind = flags;
        this.receiver = first;
        this.argument = second;
    }
}
