/*
 * Adapts CardAdapterDelegate for choosing alternatives by passing ChooseAlternativesViewHolder as
 * the holder factory. That holder takes the card state the base holder builds and forces the
 * quantity hidden and the card visible.
 */
package nl.ah.appie.composed.productcard

import android.view.View
import cards.CardItem
import cards.CardState
import cards.CardViewHolder
import cards.CollapsibleCardsPresenter
import app.checkout7.Product2

class ChooseAlternativesCardAdapterDelegate(
        collapsibleCardsPresenter: CollapsibleCardsPresenter = CollapsibleCardsPresenter(),
        configurator: CardAdapterDelegate.Configurator,
        extraViewTypeCheck: (Product2) -> Boolean,
        layoutCreator: () -> CardItem
) : CardAdapterDelegate<CardItem>(
        collapsibleCardsPresenter,
        configurator,
        extraViewTypeCheck,
        layoutCreator,
        ::ChooseAlternativesViewHolder
) {
    /**
     * Unlike the base delegate's short constructor, this one still requires an explicit type
     * check; the presenter falls back to a new default instance.
     */
    constructor(
            configurator: CardAdapterDelegate.Configurator,
            extraViewTypeCheck: (Product2) -> Boolean,
            viewConfigurator: () -> CardItem
    ) : this(configurator = configurator, extraViewTypeCheck = extraViewTypeCheck, layoutCreator = viewConfigurator)

    class ChooseAlternativesViewHolder(view: View,
            item: CardItem,
            configurator: CardAdapterDelegate.Configurator
    ) : CardViewHolder(view, item, configurator) {

        // copy keeps every other field of the base state unchanged.
        override fun createCardState(item: Any, position: Int): CardState {
            return super.createCardState(item, position).copy(
                    showQuantity = false,
                    isVisible = true)
        }
    }
}
