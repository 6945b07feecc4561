package app.mapping3

import app.checkout7.DiscountLabel2
import app.checkout7.NutriScoreGrade
import app.checkout7.Product2
import app.image.ImageModel
import app.order2.ProductOrderLineModel
import nl.ah.appie.dto.order.OrderedProductCardV1
import nl.ah.appie.dto.order.ProductCard

/**
 * A missing amount counts as one item, and an allocated quantity of zero becomes null.
 */
fun OrderedProductCardV1.toOrderedProductLine(): ProductOrderLineModel {
    val product = product.toProduct()
    return ProductOrderLineModel(
        product = product,
        quantity = amount ?: 1,
        allocatedQuantity = allocatedQuantity.takeIf { it != 0 },
    )
}

/**
 * isFresh is always false here, and fenvoLorQuantity is the sum of the bundle item
 * quantities, or 0 with no items: items of 2 and 3 give 5.
 */
fun ProductCard.toProduct(): Product2 {
    return Product2.ProductItemBuilder.create(
        availableOnline = availableOnline,
        bonusPeriodDescription = bonusPeriodDescription,
        bonusMechanism = bonusMechanism,
        bonusSegmentDescription = bonusSegmentDescription,
        bonusSegmentId = bonusSegmentId?.toString(),
        bonusStartDate = bonusStartDate,
        brand = brand,
        currentPrice = currentPrice,
        discountLabels = discountLabels?.map { discountLabelV1 ->
            DiscountLabel2.DiscountLabelFactory.create(
                discountType = DiscountType.fromCode(discountLabelV1.code),
                description = discountLabelV1.defaultDescription,
                amount = discountLabelV1.amount,
                count = discountLabelV1.count,
                freeCount = discountLabelV1.freeCount,
                actualCount = discountLabelV1.actualCount,
                price = discountLabelV1.price,
                precisePercentage = discountLabelV1.precisePercentage,
                unitType = discountLabelV1.unit?.toProductUnit()
            )
        },
        promotionType = Product2.PromotionTypeFactory.fromTypes(promotionType, segmentType = segmentType),
        extraDescriptions = extraDescriptions,
        hasListPrice = hasListPrice,
        images = images?.map { imageV1 ->
            ImageModel(url = imageV1.url, width = imageV1.width, height = imageV1.height)
        },
        isBonus = isBonus,
        isFresh=false,
        isBonusPrice = isBonusPrice,
        isSample = isSample,
        isStapelBonus = isStapelBonus,
        isFenvoLor = isFenvoLor,
        mainCategory = mainCategory,
        nix18 = nix18,
        nutriScore = properties?.let { NutriScoreGrade.fromProperties(it) },
        orderAvailabilityDescription = orderAvailabilityDescription,
        assortmentStatus = Product2.AssortmentStatus.fromStatus(orderAvailabilityStatus),
        priceBeforeBonus = priceBeforeBonus,
        properties = properties,
        propertyIcons = propertyIcons,
        salesUnitSize = salesUnitSize,
        shopType = Product2.ShopType.fromValue(shopType),
        subCategory = subCategory,
        subCategoryId = subCategoryId,
        stickers = stickers,
        title = title,
        fenvoLorQuantity = fenvoLorItems?.sumOf { it.quantity } ?: 0,
        webshopId = webshopId,
        isPreviouslyBought = isPreviouslyBought?: false,
    )
}
