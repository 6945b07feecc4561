/*
 * Converts ordered product cards from the order API into order lines that carry domain Product2
 * objects. toOrderedProductLine hands the nested product card to toProduct and then adds quantity
 * information. toProduct copies fields one to one, replaces null booleans and lists with defaults,
 * and passes the codes for discount type, unit, promotion, assortment status and shop type through
 * their factories.
 */
package app.mapping3

import app.checkout7.DiscountLabel2
import app.checkout7.NutriScoreGrade
import app.checkout7.Product2
import app.image.ImageModel
import app.order2.ProductOrderLineModel
import nl.ah.appie.dto.order.OrderedProductCardV1
import nl.ah.appie.dto.order.ProductCard

/**
 * A null amount defaults to 1, and an allocated quantity of 0 becomes null, so 0 and absent look
 * the same downstream, while 3 stays 3.
 */
fun OrderedProductCardV1.toOrderedProductLine(): ProductOrderLineModel {
    // The local val shadows the card's product property; the right-hand side still reads the
    // property.
    val product = product.toProduct()
    return ProductOrderLineModel(
        shoppable = product,
        quantity = amount ?: 1,
        allocatedQuantity = allocatedQuantity.takeIf { it != 0 },
    )
}

/**
 * isFresh is always false here, and fenvoLorQuantity is the sum of the bundle item
 * quantities, or 0 with no items: items of 2 and 3 give 5.
 */
fun ProductCard.toProduct(): Product2 {
    // Nullable booleans default to false except availableOnline, which defaults to true, so a card
    // without that flag can still pass isInAssortment; a discount label unit that toProductUnit
    // does not recognise gives a null unitType rather than an error.
    return Product2(
        availableOnline = availableOnline ?: true,
        bonusPeriodDescription = bonusPeriodDescription,
        bonusMechanism = bonusMechanism,
        bonusSegmentDescription = bonusSegmentDescription,
        bonusSegmentId = bonusSegmentId?.toString(),
        bonusStartDate = bonusStartDate,
        brand = brand,
        currentPrice = currentPrice,
        discountLabels = discountLabels?.map { discountLabelV1 ->
            DiscountLabel2.DiscountLabelFactory.create(
                code = DiscountType.fromCode(discountLabelV1.code),
                defaultDescription = discountLabelV1.defaultDescription,
                amount = discountLabelV1.amount,
                count = discountLabelV1.count,
                freeCount = discountLabelV1.freeCount,
                actualCount = discountLabelV1.actualCount,
                price = discountLabelV1.price,
                percentage = discountLabelV1.precisePercentage,
                unitType = discountLabelV1.unit?.toProductUnit()
            )
        }.orEmpty(),
        promotionType = Product2.PromotionType.create(promotionType, segmentType = segmentType),
        extraDescriptions = extraDescriptions.orEmpty(),
        hasListPrice = hasListPrice ?: false,
        images = images?.map { imageV1 ->
            ImageModel(url = imageV1.url, width = imageV1.width, height = imageV1.height)
        }.orEmpty(),
        isBonus = isBonus ?: false,
        isFresh=false,
        isBonusPrice = isBonusPrice ?: false,
        isSample = isSample,
        isStapelBonus = isStapelBonus ?: false,
        isFenvoLor = isFenvoLor ?: false,
        mainCategory = mainCategory,
        nix18 = nix18 ?: false,
        nutriScore = properties?.let { NutriScoreGrade.fromProperties(it) },
        orderAvailabilityDescription = orderAvailabilityDescription,
        assortmentStatus = Product2.AssortmentStatus.fromCode(orderAvailabilityStatus),
        priceBeforeBonus = priceBeforeBonus,
        properties = properties,
        propertyIcons = propertyIcons.orEmpty(),
        salesUnitSize = salesUnitSize,
        shopType = Product2.ShopType.fromCode(shopType),
        subCategory = subCategory,
        subCategoryId = subCategoryId,
        stickers = stickers.orEmpty(),
        title = title,
        fenvoLorQuantity = fenvoLorItems?.sumOf { it.quantity } ?: 0,
        webshopId = webshopId,
        isPreviouslyBought = isPreviouslyBought?: false,
    )
}
