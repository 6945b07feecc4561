/*
 * One-argument reference that records a BubbleLaneImpressionEvent for the given bubbles lane
 * through the view model's event tracker; it neither navigates nor posts events.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cooking.overview

import kotlin.jvm.internal.FunctionReferenceImpl
import app.analytics.events4.BubbleLaneImpressionEvent
import app.home.lanes.BubblesLaneViewData

public class OnLaneViewed(
    arity: Int,
    flags: Int,
    ownerClass: Class<*>,
    receiver: Any,
    signature: kotlin.String,
    name: kotlin.String
) : FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags),
    Function1<BubblesLaneViewData, Unit> {
    override fun invoke(viewData: BubblesLaneViewData) {
        // Unchecked cast; a reference bound to anything other than a CookingOverviewViewModel
        // throws ClassCastException on invoke.
        val viewModel: CookingOverviewViewModel = this.receiver as CookingOverviewViewModel
        viewModel.eventTracker.track(
            BubbleLaneImpressionEvent(bubblesLaneViewData = viewData),
        )
    }
}
