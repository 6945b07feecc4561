/*
 * Converts a recommendations ProductCard DTO into the checkout Product model through
 * Product.create. Most fields are copied directly. Discount labels, images, code fields and the
 * fenvoLorItems quantities are converted on the way.
 */
package app.productmapper

import app.checkout7.NutriScoreGrade
import app.checkout7.Product
import app.checkout7.Product2
import app.image.ImageModel
import app.mapping3.DiscountType
import app.mapping3.toProductUnit
import nl.ah.appie.dto.recommendations.ProductCard

/**
 * Null handling differs by field. A null images list or null properties gives a null images or
 * nutriScoreGrade value. A null fenvoLorItems gives a totalFenvoLorItemQuantity of 0, and items
 * with quantities 2 and 3 give 5.
 */
fun toProductCardModel(productCard: ProductCard): Product {
  // promotionType combines the card's promotionType and segmentType. orderAvailabilityStatus and
  // shopType are decoded from codes by their fromCode helpers, and shopType.let only passes the
  // value on. properties is passed both as is and through NutriScoreGrade.fromProperties.
  return Product.create(
    availableOnline = productCard.availableOnline,
    bonusMechanism = productCard.bonusMechanism,
    bonusPeriodDescription = productCard.bonusPeriodDescription,
    brand = productCard.brand,
    currentPrice = productCard.currentPrice,
    discountLabels = productCard.discountLabels.map {
      // Each label is rebuilt one to one. The code goes through DiscountType.fromCode, freeCount
      // feeds discountDiscountCount, and precisePercentage feeds the percentage. A null unit stays
      // null because of the safe call.
      nl.ah.appie.dto.recommendations.DiscountLabel.create(
        discountType = DiscountType.fromCode(it.code),
        defaultDescription = it.defaultDescription,
        discountAmountValue = it.amount,
        discountCount = it.count,
        discountDiscountCount = it.freeCount,
        discountActualCount = it.actualCount,
        discountPrice = it.price,
        discountDiscountPercentage = it.precisePercentage,
        discountSalesUnitSize = it.unit?.toProductUnit(),
      )
    },
    promotionType = Product2.PromotionType.create(
      productCard.promotionType,
      productCard.segmentType,
    ),
    extraDescriptions = productCard.extraDescriptions,
    hasListPrice = productCard.hasListPrice,
    images = productCard.images
      ?.map { ImageModel(url = it.url, width = it.width, height = it.height) },
    isBonus = productCard.isBonus,
    isBonusPrice = productCard.isBonusPrice,
    isStapelBonus = productCard.isStapelBonus,
    isFenvoLor = productCard.isFenvoLor,
    mainCategory = productCard.mainCategory,
    nutriScoreGrade = productCard.properties?.let { NutriScoreGrade.fromProperties(it) },
    orderAvailabilityDescription = productCard.orderAvailabilityDescription,
    orderAvailabilityStatus = Product2.AssortmentStatus.fromCode(productCard.orderAvailabilityStatus),
    priceBeforeBonus = productCard.priceBeforeBonus,
    properties = productCard.properties,
    propertyIcons = productCard.propertyIcons,
    salesUnitSize = productCard.salesUnitSize,
    shopType = productCard.shopType.let { Product2.ShopType.fromCode(it) },
    subCategory = productCard.subCategory,
    subCategoryId = productCard.subCategoryId,
    title = productCard.title,
    totalFenvoLorItemQuantity = productCard.fenvoLorItems?.sumOf { it.quantity } ?: 0,
    webshopId = productCard.webshopId,
    isPreviouslyBought = productCard.isPreviouslyBought,
  )
}
