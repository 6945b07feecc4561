/*
 * Runs one of five jobs chosen by `type` against the captured `target`, taking a single argument.
 * Type 0 adds the target fragment to `R.id.container` through a new `BackStackRecord` with custom
 * animations. Type 1 asks a `PupMapFragment`'s view model to retry. Type 2 puts the target at the
 * head of a copied list. Type 3 stores a layout size in a tracker. Any other type builds a
 * debounced product-quantity flow for a `DetailsPresenter`. Types 2 and above 3 return a value;
 * types 0, 1 and 3 return `Unit`.
 */
package app.synovex

import com.eldevex.albertheijn.R

import androidx.fragment.app.BackStackRecord
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.u_2
import androidx.lifecycle.viewModelScope
import app.product.details3.ProductQuantityFlow
import app.stamps.ui.ItemFractionTracker
import flows.DebounceFlow
import geometry.OffsetValue
import layout.LayoutCoordinates
import pickup.map.PupMapFragment
import productdetail.viewdata.ProductDetailViewData
import productdetails.presentation.DetailsPresenter

/**
 * The runtime types of `target` and `p1` must match the casts in the chosen branch, or `invoke`
 * throws `ClassCastException`.
 */
class SynoVexHandler(
    val target: Any,
    val type: Int
) : Function1<Any?, Any?> {

    override operator fun invoke(p1: Any?): Any? = when (type) {
        0 -> {
            val fragmentManager = p1 as FragmentManager
            val transaction = BackStackRecord(fragmentManager)
            // The arguments are the enter, exit, pop-enter and pop-exit animations, so popping
            // this entry replays the same pair used when adding it.
            transaction.setCustomAnimations(2130772005, 2130772006, 2130772005, 2130772006)
            transaction.e(R.id.container, target as Fragment, null)
            transaction.c(null)
            transaction.i(false)
            Unit
        }

        1 -> {
            (target as PupMapFragment).viewModel.retry()
            Unit
        }

        2 -> {
            // Replaces the first entry when it has the same type, otherwise prepends
            val preferredBundleIds = p1 as List<Any>
            // The input list is copied first, so the caller's list is never modified. For example,
            // `[A1, B]` with a target of A1's class gives `[target, B]`, `[B]` gives `[target,
            // B]`, and an empty list gives `[target]`.
            val serverBundles = preferredBundleIds.toMutableList()
            // Only the exact runtime class is compared, so a subclass of the first element's class
            // does not count as a match and is prepended instead.
            if (preferredBundleIds.isNotEmpty() && preferredBundleIds.first().javaClass == target.javaClass) {
                serverBundles[0] = target
            } else {
                serverBundles.add(0, target)
            }
            serverBundles
        }

        3 -> {
            val coordinates = p1 as LayoutCoordinates
            val size = coordinates.size()
            val tracker = target as ItemFractionTracker
            tracker.sizeState.setValue(OffsetValue(size))
            Unit
        }

        else -> {
            val productDetailViewData = p1 as ProductDetailViewData
            val presenter = target as DetailsPresenter
            val dependencies = presenter.dependencies
            val product = productDetailViewData.productDetailsModel.product
            // Every call builds a new flow from the list use case's source, the presenter's
            // dependencies and the current product. The value returned by `u_2.b` becomes the
            // result of `invoke`.
            val productOrderingQuantity = dependencies.observeListUseCase.source.observe()
            val productOrderingFlow = ProductQuantityFlow(productOrderingQuantity, dependencies, product)
            u_2.b(DebounceFlow(productOrderingFlow), presenter.viewModelScope.coroutineContext, 2)
        }
    }

}
