@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.belbetor.callbacks

import kotlin.jvm.internal.FunctionReferenceImpl
import nl.ah.appie.app.belbetor.BelbetorActivity
import nl.ah.appie.app.belbetor.BelbetorEvent

/**
 * Function reference bound to a BelbetorActivity; the receiver must be that activity or the cast
 * in invoke throws.
 */
class BelbetorEventForwarder(
    arity: Int,
    flags: Int,
    receiverClass: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : FunctionReferenceImpl(arity, receiver, receiverClass, name, signature, flags), (BelbetorEvent) -> Unit {
    override fun invoke(event: BelbetorEvent) {
        // Forwards every event to the static handler with the bound activity.
        BelbetorActivity.handleEffect(receiver as BelbetorActivity, event)
    }
}
