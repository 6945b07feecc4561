/*
 * Creates the similar products lane's card holders. Each holder takes isCompact and isClickable
 * from the lane delegate when it is created and applies them to every card state it builds.
 */
package nl.ah.appie.feature.pdp.view.adapter

import android.view.View
import cards.CardItem
import cards.CardState
import cards.CardViewHolder
import nl.ah.appie.composed.productcard.CardAdapterDelegate

/** The holders of the similar products lane's cards: compact and tappable as its [delegate] says. */
class ProductVariantViewHolderCreator(
    private val delegate: ProductVariantLaneAdapterDelegate,
) : (View, CardItem, CardAdapterDelegate.Configurator) -> CardViewHolder {

    /**
     * The flags are read from the delegate once per holder, so a holder keeps the values it was
     * created with.
     */
    override fun invoke(view: View, cardItem: CardItem, configurator: CardAdapterDelegate.Configurator): CardViewHolder =
        ProductVariantCardViewHolder(view, cardItem, configurator, delegate.isCompact, delegate.isClickable)

    private class ProductVariantCardViewHolder(
        view: View,
        cardItem: CardItem,
        configurator: CardAdapterDelegate.Configurator,
        private val isCompact: Boolean,
        private val isClickable: Boolean,
    ) : CardViewHolder(view, cardItem, configurator) {

        // Keeps everything the base holder derives and replaces only the two flags, through copy.
        override fun createCardState(item: Any, position: Int): CardState =
            super.createCardState(item, position).copy(isCompact = isCompact, isClickable = isClickable)
    }
}
