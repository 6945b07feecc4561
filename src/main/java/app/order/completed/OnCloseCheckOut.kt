package app.order.completed

import kotlin.jvm.internal.FunctionReferenceImpl
import checkout2.CheckOutAction
import kotlin.Unit

class OnCloseCheckOut(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : FunctionReferenceImpl(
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
