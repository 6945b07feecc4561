package nl.ah.appie.product.details.ui.view

import androidx.compose.runtime.Composable
import title.ProductDetailsTitle

class ProductDetailsTitleContent(
    private val activity: ProductDetailsComposeActivity
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Reading value forces the lazy dependency on first composition of the title.
        ProductDetailsTitle(activity.lazyDependency.value)
    }
}
