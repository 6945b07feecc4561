package pdp

import nl.ah.appie.feature.pdp.view.ProductDetailFragment
import products.BonusProduct

/** A tap on a product of the page's bundle lane: that product's page opens, in this page's mode and search. */
class BundleProductClickHandler(private val fragment: ProductDetailFragment) : (BonusProduct) -> Unit {
    override fun invoke(product: BonusProduct) {
        fragment.viewModel.navigator.openProduct(shoppable = product, mode = fragment.args.mode, searchArgs = fragment.searchArgs)
    }
}
