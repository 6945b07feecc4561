package app.order.completed

import Vh.q_2
import checkout2.CheckOutAction
import kotlin.Unit

class OnCloseCheckOut(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : q_2(
    arity,
    flags,
    owner,
    receiver,
    name,
    signature,
), () -> Unit {

    /**
     * Queues a close-checkout action with true rather than closing directly, so the popup queue
     * decides when it runs.
     */
    override fun invoke() {
        (b as OrderCompletedViewModel).popupQueue.h(CheckOutAction.CloseCheckOut(true))
    }
}
