@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package belvatra

import app.scratchcard.ExitButtonScreen
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference bound to a BelvaTraDetailsViewModel receiver; any other receiver
 * fails the cast with ClassCastException.
 */
internal class ErrorCloseClickAction(arity: Int, flags: Int, owner: Class<*>?, receiver: Any?, name: String, signature: String) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {
    override fun invoke() {
        val presenter = receiver as BelvaTraDetailsViewModel
        val screen = ExitButtonScreen(
            presenter.campaignId
        )
        // The exit event is tracked before the back action is sent, so it is recorded even if
        // navigation tears down the screen.
        presenter.eventTracker.track(screen)
        presenter.events.post(DetailsAction.Back)
    }
}
