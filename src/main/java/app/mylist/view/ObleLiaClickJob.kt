/*
 * Tracks a MergeListClickEvent for the order, then calls cyreTorUseCase with the order's id and
 * true. A RequestException is logged and emits one Unit on obleLiaProvider's orderEvents; other
 * exceptions propagate.
 */
package app.mylist.view

import logging.Logger
import app.analytics.events3.MergeListClickEvent
import app.order2.OrderModel
import nl.ah.appie.framework.network.error.RequestException

class ObleLiaClickJob(
    private val viewModel: ListViewModel,
    private val order: OrderModel,
) {
    suspend operator fun invoke() {
        viewModel.listAnalyticsManager.eventTracker.track(MergeListClickEvent(order))
        try {
            viewModel.cyreTorUseCase(order.orderId, true)
        } catch (re: RequestException) {
            Logger.error(re, "Failed to reopen order for journey starter")
            viewModel.obleLiaProvider.orderEvents.emit(Unit)
        }
    }
}
