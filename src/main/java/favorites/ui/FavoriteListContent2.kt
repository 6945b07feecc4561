/*
 * Fills a lazy list with one favorite item per product. The list's data and callbacks are wrapped
 * in a function object that a lazy-list content slot can invoke. Each item gets the same selection
 * set, the full product list and every callback unchanged.
 */
package favorites.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import sharedlist.viewdata.FavoriteProductViewData

internal class FavoriteListContent2(
    private val productList: List<FavoriteProductViewData>,
    private val selectedIds: Set<String>,
    private val onItemClick: (FavoriteProductViewData) -> Unit,
    private val onQuantityChange: (FavoriteProductViewData, Int) -> Unit,
    private val onCheckedChange: (FavoriteProductViewData, Boolean) -> Unit,
    private val onItemMoved: (Int, Int) -> Unit,
    private val onItemRemoved: (FavoriteProductViewData, Int) -> Unit,
    private val onItemLongClick: (FavoriteProductViewData, Int) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(
        lazyListScope: LazyListScope
    ) {
        // Ids must be unique within productList, because the lazy list rejects duplicate keys.
        // Keying by id keeps an item's remembered state with that product when products are
        // reordered or removed.
        lazyListScope.items(items = productList, key = { it.id }) { product ->
            FavoriteListItem(
                product = product,
                selectedIds = selectedIds,
                onItemClick = onItemClick,
                productList = productList,
                onQuantityChange = onQuantityChange,
                onCheckedChange = onCheckedChange,
                onItemMoved = onItemMoved,
                onItemRemoved = onItemRemoved,
                onItemLongClick = onItemLongClick
            )
        }
    }
}
