/*
 * Pairs a small and a large card, and takes the analytics fields from the small one.
 */
package app.model.basket

import app.checkout7.Product2

data class ResponsiveProductCardViewData(
    val smallProductCardViewData: SmallProductCardViewData,
    val largeProductCardViewData: LargeProductCardViewData
) : ProductCardViewData {
    /**
     * Only the small card is replaced; the large card is carried over unchanged.
     */
    fun withSmallProductCard(smallProductCardViewData: SmallProductCardViewData) =
        copy(smallProductCardViewData = smallProductCardViewData)

    /**
     * listName, analyticsExtraMetaData and originalProduct all come from the small card; the large
     * card is never read for these fields.
     */
    override val listName
        get() = smallProductCardViewData.listName

    override val analyticsExtraMetaData
        get() = smallProductCardViewData.analyticsExtraMetaData

    override val originalProduct: Product2
        get() = smallProductCardViewData.originalProduct

    /** The card's product. */
    val product: Product2
        get() = originalProduct
}
