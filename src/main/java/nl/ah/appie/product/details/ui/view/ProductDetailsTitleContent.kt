package nl.ah.appie.product.details.ui.view

import androidx.compose.runtime.Composable
import title.ProductDetailsTitle

class ProductDetailsTitleContent(
    private val activity: ProductDetailsComposeActivity
) {
    // A composable lambda's class can't be compiled as a Function type (the Compose compiler adds the composer
    // parameters to its invoke), so it is called as a composable operator.

    @Composable
    operator fun invoke() {
        // Reading value forces the lazy dependency on first composition of the title.
        ProductDetailsTitle(activity.lazyDependency.value)
    }
}
