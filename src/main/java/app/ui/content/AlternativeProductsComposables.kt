/*
 * Draws the success state of the alternative products screen as a grid of product cards, or as an
 * empty-state message when there are no products. The grid uses adaptive 240dp columns and keys
 * each cell by the formatted webshop id from GridItemLambda. It hands each card's drawing to the
 * ProductCarouselDelegate, passing the item, its index and the current screen size.
 */
package app.ui.content

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cart.ui.ProductCarouselDelegate
import app.model.basket.ResponsiveProductCardViewData
import app.belbetor.params.ProductsState as AlternativeProductsScreenState
import app.ui.components.EmptyView
import com.eldevex.albertheijn.R
import app.ui.theme3.ThemeLocals

/**
 * The opt-in is needed for animateItemPlacement, which is marked as experimental.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun AlternativeProductsComposables(
    successState: AlternativeProductsScreenState.Success,
    productCarouselDelegate: ProductCarouselDelegate,
) {
    val products = successState.products
    // An empty list shows EmptyView rather than an empty grid.
    if (!products.isEmpty()) {
        LazyVerticalGrid(
            columns = GridCells.Adaptive(240.dp),
            modifier = Modifier.fillMaxSize(),
        ) {
            // Keys must be unique within the grid. Because they follow products rather than
            // positions, animateItemPlacement can slide a card to its new cell over 500 ms when
            // the list reorders.
            itemsIndexed(
                items = products,
                key = GridItemLambda(),
            ) { index, item ->
                // Only product items are rendered; other entries leave their cell empty
                if (item is ResponsiveProductCardViewData) {
                    productCarouselDelegate.ProductCard(
                        item,
                        index,
                        ThemeLocals.screenSize.current,
                        Modifier.animateItemPlacement(tween(500)),
                    )
                }
            }
        }
    } else {
        EmptyView(
            modifier = Modifier.fillMaxSize(),
            text = stringResource(R.string.alternative_products_composables_text),
        )
    }
}
