/*
 * Bundles two deferred factories in one Function0, chosen by kind. Kind 0 builds an
 * order-completed fragment carrying the event's payload. Any other kind starts fetchMagazines on
 * the view model's scope and returns its _uiState at once, before the fetch has necessarily
 * finished.
 */
package app.checkout.ui

import oblavik.magazines.OblavikMagazinesViewModel
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import app.order.completed.OrderCompletedFragment
import checkout2.CheckOutEvent
import kotlinx.coroutines.launch

// Deferred factory whose behaviour is selected by kind; target holds the captured value
class CheckOutLazyAction(
    private val target: Any?,
    private val kind: Int,
) : kotlin.Function0<kotlin.Any?> {
    override fun invoke(): kotlin.Any? {
        return when (kind) {
            0 -> {
                val step = target as CheckOutEvent.OrderCompleted
                OrderCompletedFragment().apply {
                    arguments = bundleOf("ARG_ORDER_COMPLETED" to step.orderCompleted)
                }
            }
            else -> {
                val viewModel = target as OblavikMagazinesViewModel
                // The Default dispatcher keeps the fetch off the main thread, and exceptions from
                // it go to the view model's exceptionHandler.
                viewModel.viewModelScope.launch(viewModel.exceptionHandler + Dispatchers.Default) {
                    viewModel.fetchMagazines()
                }
                viewModel._uiState
            }
        }
    }
}
