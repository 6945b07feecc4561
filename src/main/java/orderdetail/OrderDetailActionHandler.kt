/*
 * Turns a tapped action-lane item into work on the order detail view model. It either downloads
 * the invoice, cancels the order, or posts a navigation event for the fragment to route. The
 * DownloadInvoice and ZalveLia branches do nothing when there is no current order.
 */
package orderdetail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.orderui.OrderAction as ActionLaneViewData

class OrderDetailActionHandler(private val stateAction: OrderDetailViewModel) : (ActionLaneViewData) -> Unit {

    override fun invoke(orderAction: ActionLaneViewData) {
        val nav = stateAction.navigationEvents
        when (orderAction) {
            is ActionLaneViewData.DownloadInvoice -> {
                stateAction.currentOrder()?.let {
                    it.invoiceId?.let { id ->
                        stateAction.loadingState.value = true
                        stateAction.viewModelScope.launch {
                            stateAction.downloadInvoice.downloadInvoice(id)
                        }
                    }
                }
            }

            is ActionLaneViewData.CancelOrder -> {
                stateAction.cancelOrder()
            }

            is ActionLaneViewData.Complain -> {
                // Posted even without a current order, and the fragment then opens the complaint
                // form without an order id.
                nav.postValue(DetailAction.Complaint(stateAction.currentOrder()?.orderId))
            }

            is ActionLaneViewData.ZalveLia -> {
                stateAction.currentOrder()?.let {
                    nav.postValue(DetailAction.OpenZalveLia(it.orderId))
                }
            }

            is ActionLaneViewData.StayInformed -> {
                nav.postValue(DetailAction.NotificationSettings)
            }
        }
    }
}
