package sharedlist

import app.checkout7.DiscountLabel2
import app.checkout7.NutriScoreGrade
import app.checkout7.Product2
import app.mapping3.DiscountType
import app.mapping3.toProductUnit
import app.image.ImageModel
import nl.ah.appie.domaindata.sharedlist.domain.SharedList
import nl.ah.appie.dto.favorites.GroceryList
import app.shoppinglist.model.ShoppingListEntry

/**
 * Items are sorted by sorting.position in descending order. For example, positions 1, 3, 2 give
 * the order 3, 2, 1.
 */
fun GroceryList.toSharedList(): SharedList {
    val id = this.id
    val title = this.title
    // Items with neither a product nor a description are dropped by mapNotNull. Because of that,
    // the entry count can be lower than the item count.
    val entries = items
        .sortedWith { firstItem, secondItem -> compareValues(secondItem.sorting.position, firstItem.sorting.position) }
        .mapNotNull {
            val product = it.product
            val description = it.description
            when {
                // A product takes priority: an item that has both a product and a description
                // becomes a Product entry, and its description is ignored.
                product != null -> ShoppingListEntry.Product(
                    productModel = Product2(
                        availableOnline = product.availableOnline ?: true,
                        bonusEndDate = product.bonusEndDate,
                        bonusMechanism = product.bonusMechanism,
                        bonusPeriodDescription = product.bonusPeriodDescription,
                        bonusSegmentId = product.bonusSegmentId?.toString(),
                        bonusStartDate = product.bonusStartDate,
                        brand = product.brand,
                        currentPrice = product.currentPrice,
                        discountLabels = product.discountLabels.map { DiscountLabel2.create(
                            code = DiscountType.fromCode(it.code),
                            defaultDescription = it.defaultDescription,
                            amount = it.amount,
                            count = it.count,
                            freeCount = it.freeCount,
                            actualCount = it.actualCount,
                            price = it.price,
                            percentage = it.precisePercentage,
                            unitType = it.unit?.toProductUnit()) },
                        promotionType = Product2.PromotionType.create(product.promotionType, product.segmentType),
                        extraDescriptions = product.extraDescriptions.orEmpty(),
                        hasListPrice = product.hasListPrice ?: false,
                        images = product.images?.map { ImageModel(it.url, it.width, it.height) }.orEmpty(),
                        isBonus = product.isBonus ?: false,
                        isBonusPrice = product.isBonusPrice ?: false,
                        isStapelBonus = product.isStapelBonus ?: false,
                        isFenvoLor = product.isFenvoLor,
                        mainCategory = product.mainCategory,
                        nutriScore = product.properties?.let { NutriScoreGrade.fromProperties(it) },
                        orderAvailabilityDescription = product.orderAvailabilityDescription,
                        assortmentStatus = Product2.AssortmentStatus.fromCode(product.orderAvailabilityStatus),
                        priceBeforeBonus = product.priceBeforeBonus,
                        properties = product.properties,
                        propertyIcons = product.propertyIcons.orEmpty(),
                        salesUnitSize = product.salesUnitSize,
                        shopType = Product2.ShopType.fromCode(product.shopType),
                        subCategory = product.subCategory,
                        subCategoryId = product.subCategoryId,
                        title = product.title,
                        fenvoLorQuantity = product.fenvoLorItems?.sumOf { it.quantity } ?: 0,
                        webshopId = product.webshopId,
                        isPreviouslyBought = product.isPreviouslyBought ?: false,
                    ),
                    quantity = it.quantity,
                    position = it.sorting.position,
                    crossedOff = it.crossedOff,
                )
                // Reached only when the product is null, so a note never carries product data.
                description != null -> ShoppingListEntry.Note(
                    quantity = it.quantity,
                    position = it.sorting.position,
                    crossedOff = it.crossedOff,
                    description = description,
                )
                else -> null
            }
        }

    return SharedList(
        id = id,
        title = title,
        items = entries
    )
}
