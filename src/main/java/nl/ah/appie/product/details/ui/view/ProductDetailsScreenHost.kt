package nl.ah.appie.product.details.ui.view

import androidx.compose.runtime.Composable
import screen.ComposeViewHelper
import theme.AppThemeFromSettings

class ProductDetailsScreenHost(
    private val activity: ProductDetailsComposeActivity
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Screen size here is taken from the activity, not from a view, because this hosts the
        // whole screen's title.
        AppThemeFromSettings(
            screenSize = ComposeViewHelper.activityScreenSize(activity),
            content = ProductDetailsTitleContent(activity)
        )
    }
}
