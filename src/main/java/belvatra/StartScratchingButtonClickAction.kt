@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package belvatra

import app.scratchcard.StartScratchScreen
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference bound to a BelvaTraDetailsViewModel receiver; shares its navigation
 * target with the bottom section action.
 */
internal class StartScratchingButtonClickAction(arity: Int, flags: Int, owner: Class<*>?, receiver: Any?, name: String, signature: String) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {
    override fun invoke() {
        val presenter = receiver as BelvaTraDetailsViewModel
        val screen = StartScratchScreen(
            presenter.campaignId
        )
        // The start event is tracked before navigating, so it is recorded against the current
        // campaign id.
        presenter.eventTracker.track(screen)
        presenter.navigateToCampaignProducts()
    }
}
