@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package belvatra

import app.scratchcard.UnderstoodScreen
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference bound to a BelvaTraDetailsViewModel receiver; any other receiver
 * fails the cast with ClassCastException.
 */
internal class ErrorDoneClickAction(arity: Int, flags: Int, owner: Class<*>?, receiver: Any?, name: String, signature: String) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {
    override fun invoke() {
        val presenter = receiver as BelvaTraDetailsViewModel
        val screen = UnderstoodScreen(
            presenter.campaignId
        )
        // Tracking happens before the back action is sent, so the understood event is recorded
        // before the screen is left.
        presenter.eventTracker.track(screen)
        presenter.events.post(DetailsAction.Back)
    }
}
