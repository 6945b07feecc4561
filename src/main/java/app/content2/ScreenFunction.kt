/*
 * Callback with no arguments that calls onRetry on the given OrderActions.
 */
package app.content2

import app.order.ui.OrderActions

class ScreenFunction(private val receiver: OrderActions) : () -> Unit {
    override fun invoke() {
        receiver.onRetry()
    }
}
