/*
 * Fills a lazy list with one SmallProductCard per item, acting as a function over LazyListScope so
 * it can be passed wherever a list content block is expected. Each row is keyed by its item's
 * webshop id, and the id-taking callbacks are wrapped in remembered per-row lambdas bound to that
 * id.
 */
package app.productbundle.ui

import androidx.compose.runtime.remember
import androidx.compose.foundation.lazy.LazyListScope
import app.model.basket.ProductCardViewData
import app.model.basket.SmallProductCardViewData

class ProductListContent(
    private val items: List<SmallProductCardViewData>,
    private val onProductClick: (productId: Long) -> Unit,
    private val onPlusClick: (productId: Long) -> Unit,
    private val onMinusClick: (productId: Long) -> Unit,
    private val onImpression: (productId: Long) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // Keys are webshop ids, so they must be unique across items.
        lazyListScope.items(
            count = items.size,
            key = { index -> items[index].let { it.originalProduct.webshopId } },
            contentType = { index -> NullItemFunction(items[index]) },
        ) { index ->
            val currentItem = items[index]
            val originalProductId = currentItem.originalProduct.webshopId
            // The item comes from items itself, so this is true for every row.
            val isExpanded = items.contains(currentItem)
            // Each wrapper is rebuilt only when its callback or the row's id changes, giving the
            // card stable lambdas across recompositions.
            val onToggleProductCard = remember(onProductClick, originalProductId) {
                val value: (ProductCardViewData) -> Unit = { onProductClick(originalProductId) }
                value
            }
            val onIncrementQuantityClicked = remember(onPlusClick, originalProductId) {
                val onPlusClick1: () -> Unit = { -> onPlusClick(originalProductId) }
                onPlusClick1
            }
            val onDecrementQuantityClicked = remember(onMinusClick, originalProductId) {
                val onMinusClick1: () -> Unit = { -> onMinusClick(originalProductId) }
                onMinusClick1
            }
            val onImpression = remember(onImpression, originalProductId) {
                val value: () -> Unit = { -> onImpression(originalProductId) }
                value
            }
            ProductCards.SmallProductCard(
                cardExpanded = isExpanded,
                smallProductCardViewData = currentItem,
                onProductClick = onToggleProductCard,
                onPlusClick = onIncrementQuantityClicked,
                onMinusClick = onDecrementQuantityClicked,
                onImpression = onImpression
            )
        }
    }
}
