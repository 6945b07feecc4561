@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cookbook.ui

import app.hilt.fragment3.CookbookViewModel
import app.swipe.ItemRelativePosition
import kotlin.jvm.internal.FunctionReferenceImpl
import shopping.intent.state.GarleTroState

class RecipeItemClickHandler(
	arity: Int,
	registeredInterfaceIds: Int,
	owner: Class<*>,
	functionFqName: Any,
	channelName: String,
	packageIndex: String,
) : FunctionReferenceImpl(arity, functionFqName, owner, channelName, packageIndex, registeredInterfaceIds), (Int, Any) -> Unit {
	/**
	 * Items that are not a GarleTroState are ignored entirely: no tracking and no navigation
	 * happen for them.
	 */
	override fun invoke(
		p0: Int,
		p1: Any,
	) {
		val viewModel = receiver as CookbookViewModel
		if (p1 is GarleTroState) {
			viewModel.analyticsTracker.trackRecipeTap(p1, ItemRelativePosition(p0, null))
		}
	}
}
