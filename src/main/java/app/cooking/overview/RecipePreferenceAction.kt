/*
 * Turns a tapped preference item into navigation: it posts Destination.WeekMenuPreferenceItem with
 * the item's url on the receiving CookingOverviewViewModel's eventChannel.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cooking.overview

import app.home.Destination
import app.home.lanes.RecipePreferenceItemViewData

class RecipePreferenceAction(
    arity: Int,
    flags: Int,
    ownerClass: Class<*>,
    receiver: Any?,
    name: String,
    signatures: String,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, ownerClass, name, signatures, flags),
    Function1<RecipePreferenceItemViewData, Unit> {
    override fun invoke(p1: RecipePreferenceItemViewData): Unit =
        with(receiver as CookingOverviewViewModel) {
            // Only url is read from the item, and nothing is tracked.
            eventChannel.post(Destination.WeekMenuPreferenceItem(p1.url))
        }
}
