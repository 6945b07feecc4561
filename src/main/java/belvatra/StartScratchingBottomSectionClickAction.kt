/*
 * Zero-argument function reference that tracks an OverviewLinkScreen event for its
 * BelvaTraDetailsViewModel receiver's campaign, then navigates to the campaign products.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package belvatra

import app.scratchcard.OverviewLinkScreen
import kotlin.jvm.internal.FunctionReferenceImpl

internal class StartScratchingBottomSectionClickAction(arity: Int, flags: Int, owner: Class<*>?, receiver: Any?, name: String, signature: String) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {
    override fun invoke() {
        val presenter = receiver as BelvaTraDetailsViewModel
        val screen = OverviewLinkScreen(
            presenter.campaignId
        )
        // Tracked first, so the event is recorded before navigateToCampaignProducts runs.
        presenter.eventTracker.track(screen)
        presenter.navigateToCampaignProducts()
    }
}
