/*
 * Converts discover promotion DTOs into the app's PromotionSection model. toPromotions picks the
 * section kind from the promotion type, then turns each entry into an AlvoVan model or a product
 * item. Both conversions share the private discount-label mapping and build images from each
 * image's URL, width and height. Fields the DTOs may lack get fixed defaults during conversion.
 */
package app.deeplink4

import app.checkout7.ActivationStatus
import app.checkout7.DiscountLabel2
import app.checkout7.NutriScoreGrade
import app.checkout7.Product2
import app.dates.amsterdamZone
import app.image.ImageModel
import app.lane2.PromotionSection
import app.mapping3.DiscountType
import app.mapping3.toProductUnit
import bonus6.AlvoVanModel
import java.time.LocalDate
import nl.ah.appie.dto.discover.AlvoVan
import nl.ah.appie.dto.discover.DiscountLabel
import nl.ah.appie.dto.discover.ProductCard
import nl.ah.appie.dto.discover.PromotionDocument
import nl.ah.appie.dto.discover.Promotions

/**
 * Builds a label through the factory, resolving the raw code with DiscountType.fromCode and
 * renaming fields: amount becomes freeProductAmount, count becomes productCount, freeCount becomes
 * freeProductCount and actualCount becomes actualFreeProductCount; a null unit stays null.
 */
@Suppress("CognitiveComplexMethod")
private fun DiscountLabel.toDiscountLabel(): DiscountLabel2 = DiscountLabel2.DiscountLabelFactory.create(
    type = DiscountType.fromCode(code),
    defaultDescription = defaultDescription,
    freeProductAmount = amount,
    productCount = count,
    productPrice = price,
    freeProductCount = freeCount,
    actualFreeProductCount = actualCount,
    precisePercentage = precisePercentage,
    measurement = unit?.toProductUnit(),
)

@Suppress("CognitiveComplexMethod")
fun PromotionDocument.toPromotions(): PromotionSection {
    // This when has no else branch, so a new PromotionType value will not compile until it is
    // mapped here; UNKNOWN and UNSUPPORTED both become the UNSUPPORTED kind.
    val promotionType = when (promotions.promotionType) {
        Promotions.PromotionType.PERSONAL_BONUS -> PromotionSection.Kind.PERSONAL
        Promotions.PromotionType.FREEDELIVERY -> PromotionSection.Kind.FREE_DELIVERY
        Promotions.PromotionType.SYNOVEX -> PromotionSection.Kind.DELIVERY_BUNDLE
        Promotions.PromotionType.UNKNOWN,
        Promotions.PromotionType.UNSUPPORTED,
        -> PromotionSection.Kind.UNSUPPORTED
    }
    // An entry holding an AlvoVan is mapped as one even if it also has a product, and an entry
    // with neither is dropped, so items can be shorter than the source list.
    val items = promotions.productOrAlvoVan.mapNotNull {
        it.alvoVan?.toAlvoVanModel() ?: it.product?.toProductItem()
    }
    return PromotionSection(items = items, type = promotionType, title = title, subtitle = subTitle, sectionIdentifier = id)
}

private fun AlvoVan.toAlvoVanModel(): AlvoVanModel {
    // Null defaults: id becomes an empty string, missing discount labels become an empty list,
    // exampleHasListPrice becomes false and bonusStartDate becomes today in amsterdamZone. Images
    // stay null when absent, and every model starts unselected.
    return AlvoVanModel(
        id = id ?: "",
        category = category,
        activationStatus = ActivationStatus.fromValue(activationStatus),
        inner = Product2.BonusType.from(promotionType, segmentType),
        discountLabels = discountLabels?.map { it.toDiscountLabel() } ?: emptyList(),
        discountDescription = discountDescription,
        exampleText = exampleText,
        shopType = Product2.ShopType.fromValue(shopType),
        segmentDescription = segmentDescription,
        salesUnitSize = salesUnitSize,
        description = subtitle,
        bonusPeriodDescription = bonusPeriodDescription,
        examplePrice = exampleForPrice,
        exampleFromPrice = exampleFromPrice,
        exampleHasListPrice = exampleHasListPrice ?: false,
        extraDescriptions = extraDescriptions,
        images = images?.map { ImageModel(it.url, it.width, it.height) },
        bonusStartDate = bonusStartDate ?: LocalDate.now(amsterdamZone),
        bonusEndDate = bonusEndDate,
        bonusOfferStartDate = offerStartDate,
        offerId = offerId,
        isStapelBonus = isStapelBonus,
        isSelected = false,
    )
}

/**
 * Maps a product card field by field. isSponsored is always false and stockLimit is always 0, the
 * bonus segment id is passed as text, hasPromo takes hasListPrice, and a Nutri-Score grade is
 * derived only when properties are present.
 */
fun ProductCard.toProductItem(): Product2 {
    return Product2.ProductItemBuilder.create(
        activationStatus = ActivationStatus.fromValue(activationStatus),
        availableOnline = availableOnline,
        bonusEndDate = bonusEndDate,
        bonusMechanism = bonusMechanism,
        bonusPeriodDescription = bonusPeriodDescription,
        bonusSegmentId = bonusSegmentId?.toString(),
        bonusStartDate = bonusStartDate,
        mainCategory = mainCategory,
        brand = brand,
        price = currentPrice,
        discountLabels = discountLabels.map { it.toDiscountLabel() },
        inner = Product2.BonusType.from(promotionType, segmentType),
        extraDescriptions = extraDescriptions,
        hasPromo = hasListPrice,
        images = images?.map { ImageModel(it.url, it.width, it.height) },
        isBonus = isBonus,
        isSponsored = false,
        isBonusPrice = isBonusPrice,
        nutriScoreGrade = properties?.let { NutriScoreGrade.fromProperties(properties = it) },
        orderAvailabilityDescription = orderAvailabilityDescription,
        availabilityStatus = Product2.AvailabilityStatus.fromValue(orderAvailabilityStatus),
        originalPrice = priceBeforeBonus,
        productId = webshopId,
        properties = properties,
        isPreviouslyBought = isPreviouslyBought,
        propertyIcons = propertyIcons,
        salesUnitSize = salesUnitSize,
        shopType = Product2.ShopType.fromValue(shopType),
        subCategory = subCategory,
        subCategoryId = subCategoryId,
        title = title,
        isStapelBonus = isStapelBonus,
        stockLimit = 0,
    )
}
