package payment.handler

import app.delivery.DraftOrder
import app.delivery.SlotSelection.SlotSelected
import kotlinx.coroutines.flow.MutableStateFlow
interface PaymentCallbacks {

    fun handleAction(event: SlotSelected)

    fun onStart()

    fun onFinish()

    fun handleRedirect(url: DraftOrder)

    /**
     * Star projection: callers get the state without knowing its type argument.
     */
    fun getState(): MutableStateFlow<*>
}
