package payment.handler

import app.delivery.DraftOrder
import app.delivery.SlotSelection
import kotlinx.coroutines.flow.MutableStateFlow

interface PaymentCallbacks {

    fun handleAction(event: SlotSelection)

    fun onStart()

    fun onFinish()

    fun handleRedirect(url: DraftOrder)

    /**
     * The draft order as it stands; each call above replaces its value.
     */
    val stateFlow: MutableStateFlow<DraftOrder>
}
