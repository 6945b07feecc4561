/*
 * Cancels an already submitted order, marking the view model busy for the whole call and
 * signalling success or failure through its triggers.
 */
package app.mylist.view

import nl.ah.appie.framework.network.error.RequestException
import app.lifecycle.observer.postTrigger
import logging.Logger as Logger2

class CancelSubmittedOrderCoroutine(private val viewModel: ListViewModel) {
    suspend operator fun invoke() {
        viewModel.isBusySyncState.setValue(true)
        try {
            viewModel.cancelOrderRepository.cancelSubmittedOrder()
            viewModel.successTrigger.postTrigger()
        } catch (e: RequestException) {
            Logger2.error(e, "Error canceling submitted order.")
            viewModel.errorTrigger.postTrigger()
        } finally {
            viewModel.isBusySyncState.setValue(false)
        }
    }
}
