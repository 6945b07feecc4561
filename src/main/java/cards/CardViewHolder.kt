package cards

import android.view.View
import fl0.DelegateViewHolder
import nl.ah.appie.composed.productcard.CardAdapterDelegate

/**
 * The holder of one product card: maps each bound item to the [CardState] its [cardItem] shows. Holders of
 * a list that shows cards differently override [createCardState].
 */
open class CardViewHolder(
    view: View,
    val cardItem: CardItem,
    private val configurator: CardAdapterDelegate.Configurator,
) : DelegateViewHolder.BaseBoundViewHolder<Any>(view) {

    /** The state of the card for [item] at [position]; the configurator makes it. */
    open fun createCardState(item: Any, position: Int): CardState =
        configurator.createCardForItem(item, position)

    override fun bind(item: Any) {
        cardItem.bind(createCardState(item, bindingAdapterPosition))
    }
}
