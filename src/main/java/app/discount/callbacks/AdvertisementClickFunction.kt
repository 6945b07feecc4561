/*
 * Handles a tap on an available advertisement in the product search list, as a function reference
 * bound to a ProductSearchViewModel. Each call records the tap at the given index, marks the view
 * model as loading and then launches OnAdvertisementClickedCoroutine in the view model's scope.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.discount.callbacks

import shopping.intent.state.GarleTroState as AdvertisementViewData
import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.FunctionReferenceImpl
import app.coroutine.CoroutineLauncher
import app.productsearch3.OnAdvertisementClickedCoroutine
import app.productsearch3.ProductSearchViewModel
import app.swipe.ItemRelativePosition

/** Function reference that tracks an advertisement click and handles it in the view model's scope. */
class AdvertisementClickFunction(
    arity: Int,
    flags: Int,
    owner: Class<out Any>,
    receiver: Any?,
    name: String,
    descriptor: String,
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    descriptor,
    flags,
), (Int, AdvertisementViewData.Available) -> Unit {
    override fun invoke(
        index: Int,
        advertisement: AdvertisementViewData.Available,
    ) {
        // The receiver comes from the fourth constructor argument, which goes to the superclass in
        // second place; any receiver other than a ProductSearchViewModel fails here with a
        // ClassCastException.
        val viewModel = receiver as ProductSearchViewModel
        val relativePosition = ItemRelativePosition(index, null)

        viewModel.searchAnalyticsManager.trackTap(advertisement, relativePosition)

        viewModel.markAsLoading()

        // The coroutine runs in viewModelScope, so it is cancelled with the view model. Loading is
        // marked first, so state shows it before this work starts.
        CoroutineLauncher.launch(
            viewModel.viewModelScope,
            null,
            null,
            OnAdvertisementClickedCoroutine(viewModel, advertisement, null),
            3,
        )
    }
}
