package nl.ah.appie.product.details.ui.view

import app.windowsize.computeWindowSizeClass
import app.theme5.AppThemeFromSettings
import androidx.compose.runtime.Composable

class ProductDetailsScreenHost(
    private val activity: ProductDetailsComposeActivity
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Screen size here is taken from the activity, not from a view, because this hosts the
        // whole screen's title.
        AppThemeFromSettings(
            screenSize = computeWindowSizeClass(activity),
            content = ProductDetailsTitleContent(activity)
        )
    }
}
