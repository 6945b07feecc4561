/*
 * Holds the text for the empty orders screen and which action, if any, its button offers.
 */
package app.order.viewdata

import app.label.text.UiText

data class OrdersEmptyStateViewData(
    val title: UiText,
    val description: UiText,
    val action: OrdersEmptyStateAction,
) {
    sealed interface OrdersEmptyStateAction {
        data class ActivateOrdering(val buttonText: UiText) : OrdersEmptyStateAction
        data class StartOrdering(val buttonText: UiText) : OrdersEmptyStateAction
        /**
         * Used when there is no action to offer.
         */
        data object None : OrdersEmptyStateAction
    }
}
