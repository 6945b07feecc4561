/*
 * Zero-argument function reference that records a MenuScreen tracking event for its
 * BelvaTraDetailsViewModel receiver's campaign, without changing state or navigating.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package belvatra

import app.scratchcard.MenuScreen
import kotlin.jvm.internal.FunctionReferenceImpl

internal class DropDownMenuClickAction(arity: Int, flags: Int, owner: Class<*>?, receiver: Any?, name: String, signature: String) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {
    override fun invoke() {
        // Any other receiver type throws ClassCastException here.
        val presenter = receiver as BelvaTraDetailsViewModel
        val screen = MenuScreen(
            presenter.campaignId
        )
        presenter.eventTracker.track(screen)
    }
}
