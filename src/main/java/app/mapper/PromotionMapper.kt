package app.mapper

import analytics.events2.ProductInfo
import app.analytics.event.EcommerceItem

/**
 * The searchId argument is sent as searchQuery.
 */
fun EcommerceItem.toPromotion(searchId: String?): ProductInfo = ProductInfo(
    productId = productId,
    brandProductId = brandProductId,
    productIdType = when (type) {
        EcommerceItem.Type.PROMOTION -> "promotion"
        EcommerceItem.Type.PRODUCT -> "product"
    },
    quantity = quantity,
    pageRowIndex = pageRowIndex?.inc(),
    listIndex = listIndex?.inc(),
    listName = listName,
    searchQuery = searchId,
    label = label,
    price = price,
    discount = discount,
    sponsored = sponsored,
    auctionId = auctionId,
)
