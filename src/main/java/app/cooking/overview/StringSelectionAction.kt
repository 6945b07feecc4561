/*
 * Reports that a recipe lane item was shown, by forwarding to
 * CookingOverviewViewModel.onRecipeLaneItemImpression.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cooking.overview

import app.recipe2.RecipeModelViewData

class StringSelectionAction(
    arity: Int,
    flags: Int,
    ownerClass: Class<*>,
    receiver: Any?,
    name: String,
    signatures: String,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, ownerClass, name, signatures, flags),
    Function3<String, RecipeModelViewData, Int, Unit> {
    override fun invoke(
        p1: String,
        p2: RecipeModelViewData,
        p3: Int,
    ): Unit = with(receiver as CookingOverviewViewModel) {
        // Callers pass the lane id first, then the item, then the index, which is a different
        // order from the named arguments given here.
        onRecipeLaneItemImpression(index = p3, item = p2, laneId = p1)
    }
}
