@file:JvmName("PropertyIconsView")

package app.compose.wrappers

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.design.utils.resources
import app.model.basket.PropertyIconListViewData

/**
 * The product's property icons in a row, in list order, each read out as its title. The file
 * class is `PropertyIconsView` and the JVM name unmangled, as the restarter `ProgressUpdateScope` calls it.
 */
@Composable
@JvmName("showPropertyIcons")
fun showPropertyIcons(
    propertyIconListViewData: PropertyIconListViewData,
    modifier: Modifier = Modifier,
    propertyIconSize: Dp = 24.dp,
) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        propertyIconListViewData.propertyIcons.forEach { icon ->
            Image(
                painter = painterResource(icon.iconRes),
                contentDescription = icon.description.resolve(resources()),
                modifier = Modifier.size(propertyIconSize),
            )
        }
    }
}
