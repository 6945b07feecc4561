/*
 * Screen events: a Back event, or a ProductDetails event carrying the product's original data.
 */
package Xr

import app.checkout7.Product2

sealed interface ScratchedOfferEvent {
    data object Back : ScratchedOfferEvent {
        override fun toString() = "Back"
    }

    data class ProductDetails(val originalProduct: Product2) : ScratchedOfferEvent
}
