/*
 * Shows one product row: a product card with a theme-coloured divider under it, tracked for
 * impressions. Impressions and card clicks reach the caller with ItemRelativePosition(position,
 * null) and a product, while choosing the product hands back its originalProduct plus the plain
 * position.
 */
package app.alternatives

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.basket.ui.ProductCard
import app.listing.ListItem as ProductListItem
import app.mapping3.formatWebShopItemId
import app.model.basket.ProductCardViewData
import app.model.basket.SmallProductCardViewData
import app.swipe.ItemRelativePosition
import app.ui.components.Divider
import app.ui.theme3.ThemeLocals
import app.util5.impression

@Composable
fun ProductItem(
    product: SmallProductCardViewData,
    position: Int,
    onProductClickListener: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onProductImpression: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onChooseProductListener: (ProductListItem, Int) -> Unit
) {
    // Impression tracking is keyed by the formatted webshop id, so rows for the same webshop item
    // share one key.
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .wrapContentHeight()
            .impression(
                key = product.originalProduct.webshopId.formatWebShopItemId(),
                onImpression = { onProductImpression(ItemRelativePosition(position, null), product) })
    ) {

        // The click callback forwards the product the card passes in, which shadows the outer
        // parameter, whereas the choose callback always uses the outer product's originalProduct.
        ProductCard(
            product = product,
            onProductClickListener = { product ->
                onProductClickListener(
                    ItemRelativePosition(position, null),
                    product
                )
            },
            onChooseProductListener = {
                onChooseProductListener.invoke(
                    product.originalProduct,
                    position
                )
            }
        )
        Divider(color = ThemeLocals.colors.current.divider())
    }
}
