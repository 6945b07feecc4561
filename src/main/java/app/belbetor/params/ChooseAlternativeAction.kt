/*
 * A closed set of one-off navigation events from the alternatives sheet: close it, or open one
 * product's details.
 */
package app.belbetor.params

import app.checkout7.Product2
import app.search2.SearchArgs

sealed interface ChooseAlternativeAction {
    data class CloseModal(val product: Product2) : ChooseAlternativeAction

    data class ProductDetails(
        val product: Product2,
        val quantity: Int?,
        val searchArgs: SearchArgs?,
    ) : ChooseAlternativeAction
}
