package app.compose.wrappers

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.design.utils.resources
import app.model.basket.PropertyIconListViewData
import app.ui.theme3.ThemeLocals

/**
 * The product's property icons (organic, vegan, frozen...) in a row, in list order, each read out
 * by its title.
 */
@Composable
fun PropertyIconsView(viewData: PropertyIconListViewData, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.current.spacingExtraSmall),
    ) {
        viewData.propertyIcons.forEach { icon ->
            Image(
                painter = painterResource(icon.iconRes),
                contentDescription = icon.description.resolve(resources()),
                modifier = Modifier.size(24.dp),
            )
        }
    }
}
