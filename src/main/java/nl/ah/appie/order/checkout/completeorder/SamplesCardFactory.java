/*
 * A zero-argument function that the samples delegate passes to its base class to produce card
 * items. Each invoke builds a new CardItem from the checkbox callback and configurator captured at
 * construction.
 */
package nl.ah.appie.order.checkout.completeorder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.core.common.components.card.item.CardItem;

import nl.ah.appie.composed.productcard.CardAdapterDelegate;

public final class SamplesCardFactory extends Lambda implements Function0<CardItem> {

    public final Function2 $checkboxListener;
    public final CardAdapterDelegate.Configurator $configurator;

    public SamplesCardFactory(Function2 checkboxListener, CardAdapterDelegate.Configurator configurator) {
        super(0);
        this.$checkboxListener = checkboxListener;
        this.$configurator = configurator;
    }

    @Override
    public final CardItem invoke() {
        // The checkbox callback goes in the first slot and the configurator in the third.
        return new CardItem(this.$checkboxListener, null, this.$configurator, 2);
    }
}
