/*
 * Defines events that each carry a product: open its details, dismiss it, or pair it with an
 * optional position.
 */
package checkout.completeorder

import app.checkout7.Product2

sealed class ShoppableEvent(val shoppable: Product2) {
    class GoToDetails(shoppable: Product2) : ShoppableEvent(shoppable)
    class Dismiss(shoppable: Product2) : ShoppableEvent(shoppable)
    class ShoppableWithPosition(shoppable: Product2, val position: Int?) : ShoppableEvent(shoppable)
}
