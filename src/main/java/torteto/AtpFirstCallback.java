/*
 * Zero-argument callback that hands a captured position and basket product to the delegate's
 * onMinusClicked function.
 */
package torteto;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.ah.appie.order.checkout.presentation.atp.AtpProductCardAdapterDelegate;
import app.model.basket.BasketProductCardViewData;
import app.swipe.ItemRelativePosition;

public final class AtpFirstCallback implements Function0 {
    public final AtpProductCardAdapterDelegate presenter;
    public final ItemRelativePosition item;
    public final BasketProductCardViewData action;

    public AtpFirstCallback(BasketProductCardViewData action, ItemRelativePosition item, AtpProductCardAdapterDelegate presenter) {
        this.presenter = presenter;
        this.item = item;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // The function is fetched from the delegate when the callback runs, not when it is built,
        // so whatever onMinusClicked holds at that moment is used.
        this.presenter.getOnMinusClicked().invoke(this.item, this.action);
        return Unit.INSTANCE;
    }
}
