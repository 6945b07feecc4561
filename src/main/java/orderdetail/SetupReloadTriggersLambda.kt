/*
 * Reloads order details whenever any of four sources emits: order updates, reload triggers, a
 * subscription flow, or a connection trigger that fires only in the Error state. Each load shows
 * Loading, fetches on the default dispatcher, then shows Content or Error.
 */
package orderdetail

import androidx.lifecycle.viewModelScope
import dispatchers.CoroutineDispatcherProvider
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.order.summary.OrderDetails

private fun OrderDetailViewModel.setupTriggersToReload() {
    viewModelScope.launch {

        // merge forwards emissions from all sources as they arrive, so two triggers close together
        // start two separate loads.
        val triggers = merge(
            orderUpdatesFlow,
            reloadTriggers.create(),
            subscriptionProvider.observeLorveZoSubscription(),
            // Only trigger reload on error states and on connection updates
            createConnectionTrigger()
        )

        // Reload the content whenever one of the triggers fires
        triggers.collectLatest {
            loadContent()
        }
    }
}

private fun OrderDetailViewModel.loadContent() {
    viewModelScope.launch {

        viewState.update {
            // Leaving Error here makes createConnectionTrigger stop watching connectivity until a
            // load fails again.
            OrderDetailViewModel.ViewState.Loading
        }

        val orderDetails: OrderDetails? =
            withContext(CoroutineDispatcherProvider.DEFAULT) {
                orderDetailsRepositories.fetchOrderDetails(orderId)
            }

        // A null result is the failure signal; currentOrderDetails changes only on success, so a
        // failed reload keeps the previous details.
        if (orderDetails != null) {
            currentOrderDetails = orderDetails
            titleHolder.value.value = orderTitle(orderDetails.order)

            val orderContentItems = contentMapper(orderDetails)

            viewState.update {
                OrderDetailViewModel.ViewState.Content(orderContentItems)
            }

            // Get delivery date title
            deliveryDateHolder.value = orderDetailsFormatter.getDeliveryDateText(orderDetails)

            // Get cancellable info
            cancellableHolder.value =
                cancellabilityOf(orderDetails.order) != OrderDetailViewModel.Cancellability.NOT_CANCELLABLE && orderDetails.order.invoiceId.isNullOrBlank()
        } else {
            // On failure the title goes back to Loading instead of keeping the old order title.
            titleHolder.value.value = OrderDetailViewModel.Title.Loading

            viewState.update {
                val errorMsg = "Error receiving details for the order $orderId"
                OrderDetailViewModel.ViewState.Error(IllegalStateException(errorMsg))
            }
        }
    }
}
