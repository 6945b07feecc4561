/*
 * Starts a new check-in and sends its outcome to CheckInDestinationManager, whose result state
 * orderState exposes as the same LiveData instance. When the view model is cleared, the manager's
 * current job is cancelled.
 */
package nl.ah.appie.checkin

import action.CheckInStore
import action.StartCheckInAction
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import common.DialogPresenter
import destination.CheckInDestinationManager
import destination.CheckInResult
import event.Event
import kotlinx.coroutines.launch
import nl.ah.appie.framework.network.error.RequestException
import order.OrderRepository

class CheckInViewModel(private val checkInDestinationManager: CheckInDestinationManager,
                       private val orderRepository: OrderRepository,
                       private val dialogPresenter: DialogPresenter?,
                       private val store: CheckInStore?,
                       private val startCheckInAction: StartCheckInAction) : ViewModel() {

    val orderState: MutableLiveData<Event<CheckInResult>> = checkInDestinationManager.checkInResultState

    override fun onCleared() {
        checkInDestinationManager.job?.cancel()
    }

    /**
     * Runs in viewModelScope, so it is cancelled together with the view model; only
     * RequestException becomes an Error event here, and other exceptions are not caught.
     */
    fun resetOrder() = viewModelScope.launch {
        try {
            val result = startCheckInAction.performAction()

            checkInDestinationManager.startFrom(result)
        } catch (e: RequestException) {
            checkInDestinationManager.checkInResultState.o(Event(CheckInResult.Error(e)))
        }
    }
}
