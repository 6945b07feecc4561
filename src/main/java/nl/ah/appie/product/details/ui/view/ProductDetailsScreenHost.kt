package nl.ah.appie.product.details.ui.view

import app.windowsize.computeWindowSizeClass
import app.theme5.AppThemeFromSettings
import androidx.compose.runtime.Composable

class ProductDetailsScreenHost(
    private val activity: ProductDetailsComposeActivity
) {
    // A composable lambda's class can't be compiled as a Function type (the Compose compiler adds the composer
    // parameters to its invoke), so it is called as a composable operator.

    @Composable
    operator fun invoke() {
        // Screen size here is taken from the activity, not from a view, because this hosts the
        // whole screen's title.
        AppThemeFromSettings(
            screenSize = computeWindowSizeClass(activity),
            content = { ProductDetailsTitleContent(activity)() }
        )
    }
}
