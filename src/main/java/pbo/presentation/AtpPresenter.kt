package pbo.presentation

import app.model.basket.ProductCardViewData
import app.navigation7.NavigationAction
import app.swipe.ItemRelativePosition
import app.util.flow.SingleLiveEventFlow

/**
 * The previously-bought screen's presenter as its action handlers see it: the one-shot stream of
 * destinations that the host fragment navigates to. [PboViewModel] is it (its base posts here).
 */
interface AtpPresenter {
    /** One more of the card's product, from the card at [position] of the list [listName]. */
    fun increaseQuantity(position: ItemRelativePosition, product: ProductCardViewData, listName: String)

    val events: SingleLiveEventFlow<NavigationAction>

    /** Closes the screen this presenter drives. */
    fun dismiss()
}
