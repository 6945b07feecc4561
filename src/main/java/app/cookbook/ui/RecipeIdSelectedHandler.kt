/*
 * Dispatches a Long id by idKind. Kind 0 opens the TelteLioBottomSheet destination with an empty
 * list and the id, then tracks an AddToCartEvent for that id. Any other value asks the bound
 * ProductBundleViewModel to show bundles for that product id with filter set to false.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cookbook.ui

import app.giftcard.ui.ProductBundleViewModel
import app.hilt.fragment3.CookbookViewModel
import app.hilt.fragment3.SearchDestination
import app.tracking.recipe.AddToCartEvent
import kotlin.jvm.internal.FunctionReferenceImpl

class RecipeIdSelectedHandler(
	arity: Int,
	functionFqName: Any,
	owner: Class<*>,
	channelName: String,
	packageIndex: String,
	registeredInterfaceIds: Int,
	val idKind: Int,
) : FunctionReferenceImpl(arity, functionFqName, owner, channelName, packageIndex, registeredInterfaceIds), (Long) -> Unit {
	override fun invoke(p0: Long) {
		// idKind is fixed at construction, so each instance always takes the same branch.
		when (idKind) {
			0 -> {
				val viewModel = receiver as CookbookViewModel
				viewModel.navigation.send(SearchDestination.TelteLioBottomSheet(emptyList(), p0))
				viewModel.analyticsTracker.eventTracker.track(AddToCartEvent(p0))
			}

			else -> {
				(receiver as ProductBundleViewModel).showBundles(
					productId = p0,
					filter = false,
				)
			}
		}
	}
}
