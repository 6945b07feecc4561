/*
 * Zero-argument callback that hands a captured position and basket product to the delegate's
 * onChooseAlternativeClicked function, as AtpSecondCallback does.
 */
package torteto;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.ah.appie.order.checkout.presentation.atp.AtpProductCardAdapterDelegate;
import app.model.basket.BasketProductCardViewData;
import app.swipe.ItemRelativePosition;

public final class AtpThirdCallback implements Function0 {
    public final AtpProductCardAdapterDelegate presenter;
    public final ItemRelativePosition item;
    public final BasketProductCardViewData action;

    public AtpThirdCallback(BasketProductCardViewData action, ItemRelativePosition item, AtpProductCardAdapterDelegate presenter) {
        this.presenter = presenter;
        this.item = item;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // The handler is fetched at invoke time, not at construction, so it is whatever
        // onChooseAlternativeClicked holds when the callback fires.
        this.presenter.getOnChooseAlternativeClicked().invoke(this.item, this.action);
        return Unit.INSTANCE;
    }
}
