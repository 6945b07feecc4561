package app.quantity2

import androidx.compose.runtime.MutableFloatState
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import nl.ah.appie.product.details.ui.view.ProductDetailFragment

// Shared two-argument callback: kind 0 writes an animated value into a float state,
// any other kind forwards a product click on the product detail screen.
class DispatchLambda(
    val target: Any,
    val kind: Int,
) : (Any?, Any?) -> Unit {
    /**
     * Casts throw when the arguments do not match the kind; callers must pass the matching types.
     */
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                val value = first as Float
                // The second value is checked to be a Float but is not used otherwise.
                second as Float
                (target as MutableFloatState).floatValue = value
            }

            else -> {
                // Every kind other than zero is treated as a product click.
                val position = first as ItemRelativePosition
                val product = second as ProductCardViewData
                val fragment = target as ProductDetailFragment
                // The product title is passed as a separate argument.
                fragment.viewModel2.onProductClick(position, product, product.title)
            }
        }
    }
}
