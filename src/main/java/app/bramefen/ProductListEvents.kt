/*
 * Declares the callbacks a product list reports: swipes, dismissals, item and product clicks, plus
 * taps, favorites, removals, and carousel impressions and clicks. Each carries the item's relative
 * position, the list name and optional extra metadata. ListNameValidator checks a list name before
 * ProductListTracker branches on it.
 */
package app.bramefen

import bonus6.AlvoVanModel
import app.checkout7.Product2
import app.filter.model.AnalyticsExtraMetaData
import app.swipe.ItemRelativePosition

interface ProductListEvents {
    fun onItemSwipe(
        position: ItemRelativePosition,
        listName: String,
        item: Product2,
        extraMetaData: AnalyticsExtraMetaData?
    )

    fun onItemDismiss(
        position: ItemRelativePosition,
        listName: String,
        item: Product2,
        extraMetaData: AnalyticsExtraMetaData?
    )

    /**
     * Unlike the product callbacks, carousel callbacks take the AlvoVanModel last, after
     * extraMetaData.
     */
    fun onCarouselItemShown(
        position: ItemRelativePosition,
        listName: String,
        extraMetaData: AnalyticsExtraMetaData?,
        item: AlvoVanModel
    )

    fun onCarouselProductClick(
        position: ItemRelativePosition,
        listName: String,
        extraMetaData: AnalyticsExtraMetaData?,
        item: AlvoVanModel
    )

    fun onPlusClick(
        position: ItemRelativePosition, listName: String, item: Product2,
        extraMetaData: AnalyticsExtraMetaData?
    )

    /**
     * onItemClick and onProductClick take the same arguments. ProductListTracker forwards
     * onItemClick unchanged, but it tracks onProductClick itself for recommendation lists.
     */
    fun onItemClick(
        position: ItemRelativePosition,
        listName: String,
        item: Product2,
        extraMetaData: AnalyticsExtraMetaData?
    )

    fun onItemFavorite(
        position: ItemRelativePosition,
        listName: String,
        item: Product2,
        extraMetaData: AnalyticsExtraMetaData?
    )

    fun onItemRemove(
        position: ItemRelativePosition,
        listName: String,
        item: Product2,
        extraMetaData: AnalyticsExtraMetaData?
    )

    fun onProductClick(
        position: ItemRelativePosition,
        listName: String,
        item: Product2,
        extraMetaData: AnalyticsExtraMetaData?
    )

    object ListNameValidator {
        // An empty name throws IllegalStateException through error(), so this never returns false.
        // Callers get either true or an exception. A whitespace-only name passes.
        fun validateListName(listName: String): Boolean {
            if (listName.isEmpty()) {
                error("Product list name should be set.")
            }
            return listName.isNotEmpty()
        }
    }
}
