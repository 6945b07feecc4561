/*
 * No-argument reference bound to a CookingOverviewViewModel: invoking it posts Destination.Cancel
 * on the event channel and then tracks a WeekMenuEditPage event.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cooking.overview

import kotlin.jvm.internal.FunctionReferenceImpl
import app.analytics.events4.WeekMenuEditPage
import app.home.Destination

public class OnEmptyStateRetry(
    arity: Int,
    flags: Int,
    ownerClass: Class<*>,
    receiver: Any,
    signature: kotlin.String,
    name: kotlin.String
) : FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags), Function0<Unit> {
    override fun invoke() {
        // Unchecked cast; the bound receiver must be a CookingOverviewViewModel.
        val viewModel: CookingOverviewViewModel = this.receiver as CookingOverviewViewModel
        viewModel.eventChannel.post(Destination.Cancel)
        // Tracking runs only after the Cancel post has returned, so a throwing post skips the
        // event.
        viewModel.eventTracker.track(WeekMenuEditPage())
    }
}
