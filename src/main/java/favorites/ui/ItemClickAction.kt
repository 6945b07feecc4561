/*
 * Binds one product to the click callback, so invoking it with no arguments reports that product.
 */
package favorites.ui

import sharedlist.viewdata.FavoriteProductViewData

internal class ItemClickAction2(
    private val onItemClick: (FavoriteProductViewData) -> Unit,
    private val item: FavoriteProductViewData
) : () -> Unit {
    override fun invoke() {
        onItemClick.invoke(item)
    }
}
