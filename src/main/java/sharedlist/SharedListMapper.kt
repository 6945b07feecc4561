/*
 * Converts a fetched GroceryList DTO into the domain SharedList. Items are first ordered, and then
 * each one becomes a product entry, a note entry, or is dropped. Product data is copied field by
 * field into Product2.build, and a few fields are converted along the way.
 */
package sharedlist

import app.checkout7.DiscountLabel2
import app.checkout7.NutriScoreGrade
import app.checkout7.Product2
import app.mapping3.DiscountType
import discount.toProductUnit
import app.image.ImageModel
import nl.ah.appie.domaindata.sharedlist.domain.SharedList
import nl.ah.appie.dto.favorites.GroceryList
import app.shoppinglist.model.ShoppingListEntry

fun GroceryList.toSharedList(): SharedList {
    // Id and title pass through unchanged.
    val id = this.id
    val title = this.title
    // Items are sorted by sorting.position from highest to lowest, because the comparator compares
    // the second item against the first; positions 1, 3, 2 come out as 3, 2, 1.
    val entries = items
        .sortedWith { firstItem, secondItem -> compareValues(secondItem.sorting.position, firstItem.sorting.position) }
        .mapNotNull {
            val product = it.product
            val description = it.description
            // An item with a product becomes a product entry even if it also has a description,
            // and mapNotNull drops an item that has neither.
            when {
                // Quantity, crossed-off flag and sorting position are copied as received, with no
                // offset. In the product, bonusSegmentId becomes a string, images become
                // ImageModel values, and nutriscore is derived only when properties exist.
                // virtualBundlesSize sums the quantities of fenvoLorItems, so quantities 2 and 3
                // give 5, and a null list gives 0. Discount label codes go through
                // DiscountType.from, and a label's unit is converted only when it is not null.
                product != null -> ShoppingListEntry.ProductEntry(
                    product = Product2.build(
                        id = null, /** todo Is this product id? */
                        availableOnline = product.availableOnline,
                        bonusAvailable = null, /** todo For where is this needed? */
                        bonusEndDate = product.bonusEndDate,
                        bonusMechanism = product.bonusMechanism,
                        bonusPeriodDescription = product.bonusPeriodDescription,
                        bonusSegmentId = product.bonusSegmentId?.toString(),
                        bonusStartDate = product.bonusStartDate,
                        brand = product.brand,
                        currentPrice = product.currentPrice,
                        discountLabels = product.discountLabels.map { DiscountLabel2.create(
                            discountType = DiscountType.from(it.code),
                            discountLabelValue = it.defaultDescription,
                            amount = it.amount,
                            count = it.count,
                            freeCount = it.freeCount,
                            actualCount = it.actualCount,
                            price = it.price,
                            precisePercentage = it.precisePercentage,
                            productUnit = it.unit?.toProductUnit()) },
                        promotionType = Product2.PromotionType.from(product.promotionType, product.segmentType),
                        extraDescriptions = product.extraDescriptions,
                        googleCategoryName = null, /** todo For where is this needed? */
                        hasListPrice = product.hasListPrice,
                        images = product.images?.map { ImageModel(it.url, it.width, it.height) },
                        isBonus = product.isBonus,
                        isBonusPrice = product.isBonusPrice,
                        isLooseWeightProduct = null, /** todo For where is this needed?  */
                        isStapelBonus = product.isStapelBonus,
                        isFenvoLor = product.isFenvoLor,
                        mainCategory = product.mainCategory,
                        measureListValue = null, /** todo For where is this needed?  */
                        nutriscore = product.properties?.let { NutriScoreGrade.fromProperties(it) },
                        oneXtraDescription = null,
                        orderAvailabilityDescription = product.orderAvailabilityDescription,
                        orderAvailabilityStatus = Product2.OrderAvailabilityStatus.from(product.orderAvailabilityStatus),
                        priceBeforeBonus = product.priceBeforeBonus,
                        priceQuantityPerUnit = null, /** todo Is it needed anywhere? */
                        properties = product.properties,
                        propertyIcons = product.propertyIcons,
                        salesUnitSize = product.salesUnitSize,
                        shopType = Product2.ShopType.from(product.shopType),
                        sponsoredCareerType = null,
                        subCategory = product.subCategory,
                        subCategoryId = product.subCategoryId,
                        targetedBonusMechanismValue = null, /** todo For what do we need this? */
                        title = product.title,
                        virtualBundlesSize = product.fenvoLorItems?.sumOf { it.quantity } ?: 0,
                        webshopId = product.webshopId,
                        wasPreviouslyBought = product.isPreviouslyBought,
                        webSpid = null,
                    ),
                    quantity = it.quantity,
                    shoppableOrder = it.sorting.position,
                    isStricken = it.crossedOff,
                )
                // A note entry keeps only the description, together with the same quantity,
                // position and crossed-off data that a product entry carries.
                description != null -> ShoppingListEntry.NoteEntry(
                    quantity = it.quantity,
                    shoppableOrder = it.sorting.position,
                    isStricken = it.crossedOff,
                    description = description,
                )
                else -> null
            }
        }

    // The entries keep the descending order set by the sort above.
    return SharedList(
        id = id,
        title = title,
        shoppables = entries
    )
}
