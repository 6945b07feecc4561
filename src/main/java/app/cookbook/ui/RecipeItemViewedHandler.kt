/*
 * Handles an Available item at an index. It tracks an item view with an ItemRelativePosition made
 * of that index and null, then navigates to the intent details for the item's id.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cookbook.ui

import app.hilt.fragment3.CookbookViewModel
import app.hilt.fragment3.SearchDestination
import app.swipe.ItemRelativePosition
import kotlin.jvm.internal.FunctionReferenceImpl
import shopping.intent.state.GarleTroState

class RecipeItemViewedHandler(
	arity: Int,
	registeredInterfaceIds: Int,
	owner: Class<*>,
	functionFqName: Any,
	channelName: String,
	packageIndex: String,
) : FunctionReferenceImpl(arity, functionFqName, owner, channelName, packageIndex, registeredInterfaceIds), (Int, GarleTroState.Available) -> Unit {
	override fun invoke(
		p0: Int,
		p1: GarleTroState.Available,
	) {
		val viewModel = receiver as CookbookViewModel
		viewModel.analyticsTracker.trackItemView(p1, ItemRelativePosition(p0, null))
		// Navigation is sent after tracking, so the view is recorded before the details screen is
		// requested.
		viewModel.navigation.send(SearchDestination.IntentDetails(p1.id))
	}
}
