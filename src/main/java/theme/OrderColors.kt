package theme

import androidx.compose.runtime.Immutable
import icons.Icon

/**
 * The icon an order is shown with by its kind, drawn in its own colours, as the theme's icon set
 * holds it (pickup, delivery); an order row's icon (`OrderViewData.icon`) returns it.
 */
@Immutable
class OrderColors(private val icon: Icon) {
    fun drawable(): Icon = icon
}
