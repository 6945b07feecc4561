/*
 * Reopens an order through the repository and reports progress in reopenResult as a Resource:
 * Loading when the call starts, then Success or Error. After one successful reopen, the busy flag
 * makes every later call return early with a log line. A successful reopen also sets reopenEvent.
 */
package nl.ah.appie.checkin.reopen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.ReopenRepository
import cb0.OrderModeHelper
import livedata.MutableEventFlow
import dk0.Resource
import jp0.Logger
import kotlinx.coroutines.launch
import nl.ah.appie.framework.network.error.RequestException

class CyreTorViewModel(
    private val orderModeHelper: OrderModeHelper,
    private val reopenRepository: ReopenRepository,
) : ViewModel() {

    val reopenResult = MutableLiveData<Resource<Unit>?>(null)
    val reopenEvent = MutableEventFlow<Unit>()

    // Set once the order has been reopened; later calls are ignored.
    private var busy = false

    fun cyreTor(orderNumber: Long, previousExistingOrderNumber: Long, showNewOrderButton: Boolean) {
        if (busy) {
            Logger.d("Already busy reopening order")
            return
        }

        // Throws IllegalArgumentException for zero or negative numbers before any state changes,
        // so reopenResult keeps its previous value.
        require(orderNumber > 0) { "Order number cannot be zero" }
        reopenResult.value = Resource.Loading
        viewModelScope.launch {
            try {
                reopenRepository.cyreTor(orderNumber, previousExistingOrderNumber, showNewOrderButton)
                // This line is reached only when the repository call returns without throwing, so
                // busy, the event and the Success result all follow a completed reopen.
                busy = true
                reopenEvent.value = null
                reopenResult.value = Resource.Success(Unit)
            } catch (e: RequestException) {
                Logger.e(e, "Failed to reopen order")
                reopenResult.value = Resource.Error(e)
            }
        }
    }
}
