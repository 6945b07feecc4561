/*
 * Zero-argument callback that hands a captured position and basket product to the delegate's
 * onChooseAlternativeClicked function.
 */
package torteto;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.ah.appie.order.checkout.presentation.atp.AtpProductCardAdapterDelegate;
import app.model.basket.BasketProductCardViewData;
import app.swipe.ItemRelativePosition;

public final class AtpSecondCallback implements Function0 {
    public final AtpProductCardAdapterDelegate presenter;
    public final ItemRelativePosition item;
    public final BasketProductCardViewData action;

    public AtpSecondCallback(BasketProductCardViewData action, ItemRelativePosition item, AtpProductCardAdapterDelegate presenter) {
        this.presenter = presenter;
        this.item = item;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // The handler is read from the delegate when the callback runs, so the value
        // onChooseAlternativeClicked holds at that point is the one called.
        this.presenter.getOnChooseAlternativeClicked().invoke(this.item, this.action);
        return Unit.INSTANCE;
    }
}
