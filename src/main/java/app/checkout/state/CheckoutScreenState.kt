/*
 * Models the checkout screen as loaded content with a price bar, one of two pending states, or an
 * error.
 */
package app.checkout.state

import list.item.ListItem
import app.pricing2.PriceButtonBarViewData
import order.checkout.usecases.CheckoutError

sealed class CheckoutScreenState {
    data class Content(val items: List<ListItem>, val bottomPane: PriceButtonBarViewData) : CheckoutScreenState()
    /**
     * Lets a when expression match Initial and Waiting in one branch.
     */
    sealed class Pending : CheckoutScreenState() {
        data object Waiting : Pending()
        data object Initial : Pending()
    }
    data class Error(val checkoutError: CheckoutError) : CheckoutScreenState()
}
