/*
 * Applies new product detail view data to the fragment. It stores the data, passes it to the
 * overview view, and turns the options menu off in the bonus box preview, activated bonus box and
 * sponsored content modes. Equality follows the fragment's onProductOverviewChanged reference.
 */
package app.product.details2

import androidx.lifecycle.Observer
import navargs.ProductDetailMode as BonusState
import app.functions.FunctionDelegateAdapter
import productdetail.viewdata.ProductDetailViewData
import nl.ah.appie.product.details.ui.view.ProductDetailFragment

class ProductOverviewObserver(val fragment: ProductDetailFragment) : Observer<Any?>, FunctionDelegateAdapter {
    override fun functionDelegate(): Function<*> = fragment::onProductOverviewChanged

    override fun onChanged(productData: Any?) {
        with(fragment) {
            val viewData = productData as ProductDetailViewData
            detailData = viewData
            binding.productOverview.setData(viewData)

            // Every other bonus state, including one missing from this list, keeps the options
            // menu on.
            setHasOptionsMenu(
                viewModel2.getBonusState() !in listOf(
                    BonusState.BONUS_BOX_PREVIEW,
                    BonusState.BONUS_BOX_ACTIVATED,
                    BonusState.SPONSORED_CONTENT
                )
            )
        }
    }

    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionDelegateAdapter) functionDelegate() == other.functionDelegate() else false

    override fun hashCode(): Int = functionDelegate().hashCode()
}
