/*
 * Callbacks the product list raises for its item kinds: impressions for unavailable, sample,
 * recommended and missing-bonus items, clicks for all four, and dismissals only for recommended
 * and missing-bonus items. onProductListItemClick takes any ListItem with a nullable position, so
 * a caller may report a click without one.
 */
package list.item

import app.swipe.ItemRelativePosition

interface ProductListItemListener {
    fun onUnavailableProductImpression(unavailableProductListItem: UnavailableProductListItem)

    fun onSampleProductImpression(sampleProductListItem: SampleProductListItem)

    fun onRecommendedProductImpression(item: RecommendedProductListItem)

    fun onMissingBonusProductImpression(missingBonusProductListItem: MissingBonusProductListItem)

    fun onProductListItemClick(position: ItemRelativePosition?,
                               item: ListItem)

    fun onUnavailableProductClick(unavailableProductListItem: UnavailableProductListItem)

    fun onRecommendedProductDismiss(item: RecommendedProductListItem)

    fun onSampleProductClick(sampleProductListItem: SampleProductListItem)

    fun onMissingBonusProductDismiss(missingBonusProductListItem: MissingBonusProductListItem)

    fun onRecommendedProductClick(item: RecommendedProductListItem)

    fun onMissingBonusProductClick(missingBonusProductListItem: MissingBonusProductListItem)
}
