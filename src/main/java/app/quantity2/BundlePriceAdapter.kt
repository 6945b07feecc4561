/*
 * Routes a two-argument callback to one of three targets chosen by mode at construction. Mode 0
 * fits the (value, velocity) block of animate, as OrderOverviewViewModel uses it.
 */
package app.quantity2

import androidx.compose.runtime.MutableFloatState
import app.model.basket.ProductCardViewData
import app.richcontent.ZalbeBexFragment
import app.swipe.ItemRelativePosition as Position
import nl.ah.appie.product.details.ui.view.ProductDetailFragment

// Shared two-argument callback: mode 0 writes the first value into a float state,
// the other modes forward a product click to the owning screen's view model.
class BundlePriceAdapter(
    private val target: Any,
    private val mode: Int
) : (Any, Any) -> Unit {

    override fun invoke(p1: Any, p2: Any) {
        when(mode) {
            0 -> {
                // The casts throw ClassCastException when the arguments don't match the mode. For
                // example, mode 0 needs two Floats; the second is only cast, so the velocity is
                // dropped.
                val value = p1 as Float
                (p2 as Float).toFloat()
                (target as MutableFloatState).floatValue = value
            }
            1 -> {
                val position = p1 as Position
                val product = p2 as ProductCardViewData
                (target as ProductDetailFragment).viewModel.onProductClicked(
                    position,
                    product,
                    product.id
                )
            }
            else -> {
                // Any mode other than 0 or 1 lands in this branch.
                val position = p1 as Position
                val product = p2 as ProductCardViewData
                (target as ZalbeBexFragment).viewModel.onProductClicked(
                    position, product, product.id
                )
            }
        }
    }
}
