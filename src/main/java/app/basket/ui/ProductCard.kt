/*
 * Draws one product row: a weighted column with the title and an optional unit size, and a check
 * button at the end. Tapping anywhere on the row passes the product to the click callback. The
 * check button has its own callback and is disabled while the product's unavailable indicator is
 * visible.
 */
package app.basket.ui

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.model.basket.ProductCardViewData
import app.model.basket.SmallProductCardViewData
import app.ui.theme3.LocalSpacings

/**
 * An alternative product's card (app.alternatives.ProductItem's): title and unit size; tapping it
 * hands the card back, the check button chooses the product (off while it is unavailable).
 */
@Composable
fun ProductCard(
    product: SmallProductCardViewData,
    onProductClickListener: (ProductCardViewData) -> Unit,
    onChooseProductListener: () -> Unit,
) {
    // Resources come from the current context, so the unit size view data can resolve its text.
    val resources = LocalContext.current.resources
    Row(
        Modifier
            .fillMaxWidth()
            .clickable { onProductClickListener(product) }
            .padding(horizontal = LocalSpacings.current.medium, vertical = LocalSpacings.current.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the text column all the width the button leaves free.
        Column(Modifier.weight(1f)) {
            Text(product.titleViewData.text, maxLines = product.titleViewData.maxLines, style = MaterialTheme.typography.bodyLarge)
            // No unit size text is drawn when the view data has none.
            product.unitSizeViewData?.let { Text(it.resolve(resources), style = MaterialTheme.typography.bodySmall) }
        }
        IconButton(onClick = onChooseProductListener, enabled = !product.isUnavailableIndicatorVisible) {
            Icon(Icons.Filled.Check, contentDescription = null)
        }
    }
}
