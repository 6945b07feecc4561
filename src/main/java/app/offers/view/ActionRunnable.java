/*
 * Binds a two-argument action to an ItemRelativePosition and a ProductOfferCardViewData so it can
 * be run later with no arguments. invoke forwards both and returns Unit, dropping whatever the
 * action returned.
 */
package app.offers.view;

import app.swipe.ItemRelativePosition;

import bonus.ProductOfferCardViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionRunnable implements Function0 {
    public final Function2 action;
    public final ItemRelativePosition scope;
    public final ProductOfferCardViewData payload;

    public ActionRunnable(Function2 action, ItemRelativePosition scope, ProductOfferCardViewData payload) {
        this.action = action;
        this.scope = scope;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        action.invoke(scope, payload);
        return Unit.INSTANCE;
    }
}
