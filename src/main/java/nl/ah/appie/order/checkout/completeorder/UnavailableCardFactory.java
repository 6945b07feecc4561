/*
 * A zero-argument function that the unavailable-product delegate passes to its base class to build
 * card items. Each call creates a CardItem with no checkbox callback, using the captured
 * configurator.
 */
package nl.ah.appie.order.checkout.completeorder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.core.common.components.card.item.CardItem;

import nl.ah.appie.composed.productcard.CardAdapterDelegate;

public final class UnavailableCardFactory extends Lambda implements Function0<CardItem> {

    public final CardAdapterDelegate.Configurator $configurator;

    public UnavailableCardFactory(CardAdapterDelegate.Configurator configurator) {
        super(0);
        this.$configurator = configurator;
    }

    @Override
    public final CardItem invoke() {
        CardAdapterDelegate.Configurator configurator = this.$configurator;
        // The same configurator fills both the second and third constructor slots, and the first
        // slot is null.
        return new CardItem(null, configurator, configurator, 1);
    }
}
