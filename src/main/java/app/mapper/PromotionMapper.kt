/*
 * Builds the ProductInfoDtoV3 for an ecommerce item, turning list indexes into positions starting
 * at 1 and copying the price, label and sponsoring fields.
 */
package app.mapper

import analytics.events2.ProductInfoDtoV3
import app.analytics.event.EcommerceItem

/**
 * The searchId argument is sent as the product search id.
 */
fun EcommerceItem.toPromotion(searchId: String?): ProductInfoDtoV3 = ProductInfoDtoV3(
    id = id,
    nasaId = brandProductId,
    idType = when (type) {
        // The item type becomes a lowercase idType string, so promotions and products share one
        // DTO.
        EcommerceItem.Type.PROMOTION -> "promotion"
        EcommerceItem.Type.PRODUCT -> "product"
    },
    quantity = quantity,
    listPositionOnPage = pageRowIndex?.inc(),
    positionInList = listIndex?.inc(),
    listName = listName,
    searchId = searchId,
    availabilityLabel = label,
    price = price,
    discount = discount,
    isSponsored = sponsored,
    auctionId = auctionId,
)
