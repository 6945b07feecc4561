/*
 * Product card delegate whose view holder takes the base card state and then forces isSponsored
 * and isFavorite to false.
 */
package nl.ah.appie.cooking.presentation.tabs.cookingoverview.sponsoredproducts

import android.view.View
import nl.ah.appie.composed.productcard.CardAdapterDelegate
import cards.CardItem
import cards.CardViewHolder

class ProductCardAdapterDelegate(

    configurator: CardAdapterDelegate.Configurator,
    viewHolderCreator: () -> CardItem
) : CardAdapterDelegate<CardItem>(
    configurator = configurator,
    layoutCreator = viewHolderCreator,
    viewHolderCreator = ::ProductCardViewHolder
) {

    class ProductCardViewHolder(

        view: View,
        item: CardItem,
        configurator: CardAdapterDelegate.Configurator
    ) : CardViewHolder(view, item, configurator) {

        /**
         * copy keeps every other field of the base state. For example, a base state marked
         * sponsored and favourite renders as neither.
         */
        override fun createCardState(product: Any, position: Int) = super.createCardState(product, position).copy(

            isSponsored = false,
            isFavorite = false
        )
    }
}
