/*
 * Supplies the products of a bundle. Container arguments are read from saved state, and their
 * containerId goes to the base bundle ViewModel. getProducts turns the repository's products into
 * bundle items.
 */
package nl.ah.appie.bubbles.presentation.productbundle

import androidx.lifecycle.SavedStateHandle
import bundleargs.BundleItemOrder
import bundleargs.ProductBundleContainerArgs
import bundlebase.BaseBundleViewModel
import bundleitems.BundleItem
import common.CoroutineDispatchers
import common.ViewModelDependencies
import common.read
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import productdata.ProductBundleRepository
import app.tracking6.EventTracker

class ProductBundleViewModel(
    dependencies: ViewModelDependencies,
    eventTracker: EventTracker,
    savedStateHandle: SavedStateHandle,
    private val repository: ProductBundleRepository,
    dispatchers: CoroutineDispatchers,
) : BaseBundleViewModel(
    dependencies, eventTracker, dispatchers,
    savedStateHandle.read<ProductBundleContainerArgs>("ProductBundleContainerArgs").containerId
) {
    private val args = savedStateHandle.read<ProductBundleContainerArgs>("ProductBundleContainerArgs")

    override fun getProducts(): Flow<List<BundleItem>> =
        repository.getProductsByIds(args.productIds).map { results ->
            val (selected, all) = results.partition { it.id in args.selectedIds }

            all.map { BundleItem.Product(false, it) } +
                    selected.map { BundleItem.Product(true, it) }.sortedWith(BundleItemOrder)
        }
}
