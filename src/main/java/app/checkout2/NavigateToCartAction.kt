/*
 * When invoked, emits CheckOutAction.PreviousStep into the view model's events through tryEmit,
 * without suspending.
 */
package app.checkout2

import checkout.completeorder.CompleteOrderViewModel
import checkout2.CheckOutAction

class NavigateToCartAction(
    private val viewModel: CompleteOrderViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.mutableEvents.tryEmit(CheckOutAction.PreviousStep)
    }
}
