@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package belvatra

import kotlin.jvm.internal.FunctionReferenceImpl
import app.scratchcard.GoBackScreen

/**
 * Close callback bound to a BelvaTraDetailsViewModel receiver.
 */
internal class ScreenCloseAction(
    arity: Int,
    flags: Int,
    javaClass: Class<*>?,
    receiver: Any?,
    name: String,
    signature: String,
) : FunctionReferenceImpl(arity, receiver, javaClass, name, signature, flags),
    Function0<Unit> {
    override fun invoke() {

        with(this.receiver as BelvaTraDetailsViewModel) {
            this.eventTracker.track(GoBackScreen(this.campaignId))
            // trySend does not suspend; if the channel cannot accept the event, the Back action is
            // dropped while the tracking call still happened.
            this.events.post(DetailsAction.Back)
        }
    }
}
