package nl.ah.appie.cooking.presentation.tabs.cookingoverview.sponsoredproducts

import android.view.View
import nl.ah.appie.composed.productcard.CardAdapterDelegate
import nl.ah.appie.composed.productcard.CardLayout
import nl.ah.appie.composed.productcard.CardViewHolder

class ProductCardAdapterDelegate(

    configurator: CardAdapterDelegate.Configurator,
    viewHolderCreator: () -> CardLayout
) : CardAdapterDelegate<CardLayout>(
    configurator = configurator,
    cardLayoutProvider = viewHolderCreator,
    viewHolderFactory = ::ProductCardViewHolder
) {

    class ProductCardViewHolder(

        view: View,
        item: CardLayout,
        configurator: CardAdapterDelegate.Configurator
    ) : CardViewHolder(view, item, configurator) {

        /**
         * Cards in this list always show as neither sponsored nor favourite, whatever the base
         * card says.
         */
        override fun createItem(product: Any, position: Int) = super.createItem(product, position).copy(

            isSponsored = false,
            isFavorite = false
        )
    }
}
