package app.cart.ui;

import java.util.Iterator;
import java.util.List;

import app.pricing2.PriceComponentViewData;

import app.model.basket.LargeProductCardViewData;
import app.model.basket.ProductCardViewData;

import app.navigation7.NavigationAction;

import pbo.presentation.AtpPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 searches a card list for the first price component. Other kinds post profile creation
 * to the ATP presenter's navigation events.
 */
public final class OwnerLookupAction implements Function0 {
    // selects the action to run
    public final int kind;
    public final Object owner;

    public OwnerLookupAction(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // first price component among the large product cards, or null
                Iterator iterator = ((Iterable) (List) owner).iterator();
                // Non-large cards and large cards without a price component are skipped. The first
                // non-null component wins, and an empty list or no match returns null.
                do {
                    if (iterator.hasNext()) {
                        ProductCardViewData product =
                                (ProductCardViewData) iterator.next();

                        PriceComponentViewData component;

                        if (product instanceof LargeProductCardViewData) {
                            component = ((LargeProductCardViewData) product).getPriceComponentViewData();
                        } else {
							continue;
						}

                        if (component != null) return component;
                    } else {
                        return null;
					}
                } while (true);
            default:

				NavigationAction.CreateProfile navigationAction =
						NavigationAction.CreateProfile.INSTANCE;
				((AtpPresenter) owner).getEvents().post(navigationAction);
				return Unit.INSTANCE;

        }
    }
}
