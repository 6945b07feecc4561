/*
 * Routes one no-argument callback to one of three receivers, chosen by actionKind. Kind 0 shows
 * tab 0 through the CookbookViewModel navigator, kind 1 calls handleAction on OrderActions, and
 * any other value loads products on a ProductBundleViewModel.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cookbook.ui

import app.giftcard.ui.ProductBundleViewModel
import app.hilt.fragment3.CookbookViewModel
import app.order.ui.OrderActions
import kotlin.jvm.internal.FunctionReferenceImpl

class CookbookActionInvoker(
	arity: Int,
	functionFqName: Any,
	owner: Class<*>,
	channelName: String,
	packageIndex: String,
	registeredInterfaceIds: Int,
	val actionKind: Int,
) : FunctionReferenceImpl(arity, functionFqName, owner, channelName, packageIndex, registeredInterfaceIds), () -> Unit {
	override fun invoke() {
		// The bound receiver must match actionKind or the cast throws ClassCastException; for
		// example, kind 1 with a CookbookViewModel fails.
		when (actionKind) {
			0 -> (receiver as CookbookViewModel).navigator.showTab(0)

			1 -> (receiver as OrderActions).handleAction()

			else -> (receiver as ProductBundleViewModel).loadProducts()
		}
	}
}
