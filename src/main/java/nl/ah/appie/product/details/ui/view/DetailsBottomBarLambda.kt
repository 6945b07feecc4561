/*
 * Runs the icon rendering on every composition except when the low two bits of flags equal 2 and
 * the composer is skipping, in which case it jumps to the group end instead.
 */
package nl.ah.appie.product.details.ui.view

import androidx.compose.runtime.Composer
import app.model.basket.PropertyIconListViewData
import kotlin.Unit
import kotlin.jvm.functions.Function2
import app.compose.wrappers.PropertyIconsView

/**
 * Composable content rendering the given [PropertyIconListViewData] with [PropertyIconsView].
 */
class DetailsBottomBarLambda(
    private val content: PropertyIconListViewData,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        if (flags and 3 != 2 || !composer.skipping) {
            PropertyIconsView.showPropertyIcons(content, null, 0.0f, composer, 0, 6)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
