/*
 * Maps a RecipesLaneState to navigation on the receiving CookingOverviewViewModel's eventChannel:
 * AnonymousState posts Login, SignedOutState posts Close and ErrorState posts Dismiss.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cooking.overview

import app.home.lanes.RecipesLaneState
import app.home.Destination

class ViewDataNavigationAction(
    arity: Int,
    flags: Int,
    ownerClass: Class<*>,
    receiver: Any?,
    name: String,
    signatures: String,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, ownerClass, name, signatures, flags),
    Function1<RecipesLaneState, Unit> {
    override fun invoke(p1: RecipesLaneState): Unit =
        with(receiver as CookingOverviewViewModel) {
            // The else branch makes every other state, LoggedInState included, a no-op, and no
            // state is tracked.
            when (p1) {
                is RecipesLaneState.AnonymousState ->
                    eventChannel.post(Destination.Login)

                is RecipesLaneState.SignedOutState ->
                    eventChannel.post(Destination.Close)

                is RecipesLaneState.ErrorState ->
                    eventChannel.post(Destination.Dismiss)

                else -> Unit
            }
        }
}
