package app.alternatives

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.listing.ListItem as Shoppable
import app.model.basket.ProductCardViewData
import app.model.basket.SmallProductCardViewData
import app.swipe.ItemRelativePosition
import app.ui.theme3.LocalSpacings

/** A section's title and description above its alternative products. */
@Composable
fun AlternativeTitle(modifier: Modifier, title: String, description: String) {
    Column(modifier.fillMaxWidth().padding(horizontal = LocalSpacings.current.medium)) {
        Text(title, style = MaterialTheme.typography.titleMedium)
        if (description.isNotEmpty()) {
            Text(description, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/**
 * One alternative product at [index] of the list: shown (an impression), tapped (its detail) or
 * chosen with the check button (it replaces the ingredient's product).
 */
@Composable
fun AlternativeProduct(
    product: SmallProductCardViewData,
    index: Int,
    onProductClick: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onProductImpression: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onChooseProduct: (Shoppable, Int) -> Unit,
) {
    val position = ItemRelativePosition(index, null)
    LaunchedEffect(product.originalProduct) { onProductImpression(position, product) }
    val resources = LocalContext.current.resources
    Row(
        Modifier
            .fillMaxWidth()
            .clickable { onProductClick(position, product) }
            .padding(horizontal = LocalSpacings.current.medium, vertical = LocalSpacings.current.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(Modifier.weight(1f)) {
            Text(product.titleViewData.text, maxLines = product.titleViewData.maxLines, style = MaterialTheme.typography.bodyLarge)
            product.unitSizeViewData?.let { Text(it.resolve(resources), style = MaterialTheme.typography.bodySmall) }
        }
        IconButton(onClick = { onChooseProduct(product.originalProduct, index) }, enabled = !product.isUnavailableIndicatorVisible) {
            Icon(Icons.Filled.Check, contentDescription = null)
        }
    }
}
