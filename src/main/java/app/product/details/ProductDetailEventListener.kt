/*
 * Single callback through which extra-info UI events reach a handler.
 */
package app.product.details

import ui.event.ProductDetailsExtraInfoUIEvent

interface ProductDetailEventListener {
    fun onEvent(productDetailsUIEvent : ProductDetailsExtraInfoUIEvent)
}
