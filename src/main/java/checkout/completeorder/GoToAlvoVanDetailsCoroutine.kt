/*
 * Posts a GoToDetails event for the given product onto the view model's actions.
 */
package checkout.completeorder

import app.checkout7.Product2

internal suspend fun CompleteOrderViewModel.goToAlvoVanDetails(product: Product2) {
    mutableActions.post(ShoppableEvent.GoToDetails(product))
}
