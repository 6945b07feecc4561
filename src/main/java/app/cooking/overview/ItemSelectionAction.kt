/*
 * Adapts a CookingOverviewViewModel receiver into a four-argument function that passes a recipe
 * lane click to onRecipeLaneItemClicked, mapping positional parameters to named ones.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cooking.overview

import app.recipe2.RecipeModelViewData

/**
 * Arguments arrive as arity, flags, ownerClass, receiver, name, signatures, but the superclass
 * receives them as arity, receiver, ownerClass, name, signatures, flags.
 */
class ItemSelectionAction(
    arity: Int,
    flags: Int,
    ownerClass: Class<*>,
    receiver: Any?,
    name: String,
    signatures: String,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, ownerClass, name, signatures, flags),
    Function4<RecipeModelViewData, Int, String, Int, Unit> {
    override fun invoke(
        p1: RecipeModelViewData,
        p2: Int,
        p3: String,
        p4: Int,
    ): Unit = with(receiver as CookingOverviewViewModel) {
        onRecipeLaneItemClicked(
            item = p1,
            index = p2,
            laneId = p3,
            clickEvent = p4
        )
    }
}
