/*
 * Given a RecipesLaneState, posts Destination.Dismiss and then tracks a Marker event, but only for
 * LoggedInState; every other state leaves both the channel and the tracker untouched.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cooking.overview

import app.helpers.Marker
import app.home.Destination
import app.home.lanes.RecipesLaneState

class ViewDataDismissAction(
    arity: Int,
    flags: Int,
    ownerClass: Class<*>,
    receiver: Any?,
    name: String,
    signatures: String,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, ownerClass, name, signatures, flags),
    Function1<RecipesLaneState, Unit> {
    override fun invoke(p1: RecipesLaneState): Unit =
        with (receiver as CookingOverviewViewModel) {
            if (p1 is RecipesLaneState.LoggedInState) {
                // Navigation is posted before the tracking event is sent.
                eventChannel.post(Destination.Dismiss)
                eventTracker.track(Marker())
            }
        }
}
