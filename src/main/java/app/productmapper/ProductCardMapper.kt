package app.productmapper

import app.checkout7.DiscountLabel2
import app.checkout7.NutriScoreGrade
import app.checkout7.Product2
import app.image.ImageModel
import app.mapping3.DiscountType
import app.mapping3.toProductUnit
import nl.ah.appie.dto.recommendations.ProductCard

/**
 * Copies a recommendations ProductCard field by field into a Product, converting codes, images and
 * bundle counts on the way.
 */
fun toProductCardModel(productCard: ProductCard): Product2 {
  return Product2(
    availableOnline = productCard.availableOnline ?: true,
    bonusMechanism = productCard.bonusMechanism,
    bonusPeriodDescription = productCard.bonusPeriodDescription,
    brand = productCard.brand,
    currentPrice = productCard.currentPrice,
    discountLabels = productCard.discountLabels.map {
      // Each label's code becomes a DiscountType and its unit, when present, a product unit; other
      // label fields are copied as they stand.
      DiscountLabel2.DiscountLabelFactory.create(
        code = DiscountType.fromCode(it.code),
        defaultDescription = it.defaultDescription,
        amount = it.amount,
        count = it.count,
        freeCount = it.freeCount,
        actualCount = it.actualCount,
        price = it.price,
        percentage = it.precisePercentage,
        unitType = it.unit?.toProductUnit(),
      )
    },
    promotionType = Product2.PromotionType.create(
      productCard.promotionType,
      productCard.segmentType,
    ),
    extraDescriptions = productCard.extraDescriptions.orEmpty(),
    hasListPrice = productCard.hasListPrice ?: false,
    images = productCard.images
      ?.map { ImageModel(url = it.url, width = it.width, height = it.height) }.orEmpty(),
    isBonus = productCard.isBonus ?: false,
    isBonusPrice = productCard.isBonusPrice ?: false,
    isStapelBonus = productCard.isStapelBonus ?: false,
    isFenvoLor = productCard.isFenvoLor,
    mainCategory = productCard.mainCategory,
    nutriScore = productCard.properties?.let { NutriScoreGrade.fromProperties(it) },
    orderAvailabilityDescription = productCard.orderAvailabilityDescription,
    assortmentStatus = Product2.AssortmentStatus.fromCode(productCard.orderAvailabilityStatus),
    priceBeforeBonus = productCard.priceBeforeBonus,
    properties = productCard.properties,
    propertyIcons = productCard.propertyIcons.orEmpty(),
    salesUnitSize = productCard.salesUnitSize,
    shopType = productCard.shopType.let { Product2.ShopType.fromCode(it) },
    subCategory = productCard.subCategory,
    subCategoryId = productCard.subCategoryId,
    title = productCard.title,
    fenvoLorQuantity = productCard.fenvoLorItems?.sumOf { it.quantity } ?: 0,
    webshopId = productCard.webshopId,
    isPreviouslyBought = productCard.isPreviouslyBought ?: false,
  )
}
