/*
 * Turns a callback that takes a recipe and an Int into a performAction call on the bound
 * CookbookViewModel, passing the Int as the position.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cookbook.ui

import app.hilt.fragment3.CookbookViewModel
import app.recipe2.RecipeModelViewData
import kotlin.jvm.internal.FunctionReferenceImpl

class RecipeActionHandler(
	arity: Int,
	registeredInterfaceIds: Int,
	owner: Class<*>,
	functionFqName: Any,
	channelName: String,
	packageIndex: String,
) : FunctionReferenceImpl(arity, functionFqName, owner, channelName, packageIndex, registeredInterfaceIds), (RecipeModelViewData, Int) -> Unit {
	/**
	 * Throws ClassCastException if the bound receiver is not a CookbookViewModel.
	 */
	override fun invoke(
		p0: RecipeModelViewData,
		p1: Int,
	) {
		(receiver as CookbookViewModel).performAction(
			recipe = p0,
			position = p1,
		)
	}
}
