package orderedproduct

import app.checkout7.Product2

/**
 * One product of an order, as the order's detail list shows it: the [product] and the [quantity] ordered.
 */
data class OrderedProductItem(val product: Product2, val quantity: Int)
