/*
 * Runs the order reopen for the screen that observes it. cyreTor publishes LoadingResource, then
 * calls the reopen use case in viewModelScope; on success it triggers events and publishes a
 * ContentResource, and on a RequestException it logs the error and publishes an ErrorResource.
 * Exceptions of other types are not caught here. uiState holds null until the first call.
 */
package reopen.order

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.ErrorResource
import app.lifecycle.observer.LoadingResource
import app.lifecycle.observer.Resource
import app.lifecycle.observer.SingleEventLiveData
import app.lifecycle.observer.postTrigger
import app.order.listsync.CyreTorUseCase
import kotlinx.coroutines.launch
import logging.Logger
import nl.ah.appie.framework.network.error.RequestException
import ordermode.OrderModeHelper

internal class CyreTorViewModel(
    val orderModeHelper: OrderModeHelper,
    private val cyreTorUseCase: CyreTorUseCase
) : ViewModel() {
    val uiState = MutableLiveData<Resource<Unit>?>(null)
    val events = SingleEventLiveData<Unit>()

    private var busy = false

    fun cyreTor(orderNumber: Long, addListToOrder: Boolean) {
        if (busy) {
            Logger.warn("Already busy reopening order")
            return
        }
        require(orderNumber > 0) { "Order number cannot be zero" }
        uiState.value = LoadingResource

        viewModelScope.launch {
            try {
                cyreTorUseCase(orderNumber, addListToOrder)
                // busy is set only after the use case returns, so any call made after a successful
                // reopen logs a warning and returns without changing uiState.
                busy = true
                events.postTrigger()
                uiState.value = ContentResource(Unit, false)
            } catch (exception: RequestException) {
                Logger.error(exception, "Failed to reopen order")
                uiState.value = ErrorResource(exception)
            }
        }
    }
}
