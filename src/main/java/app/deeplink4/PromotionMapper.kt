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

@Suppress("CognitiveComplexMethod")
private fun DiscountLabel.toDiscountLabel(): DiscountLabel2 = DiscountLabel2.DiscountLabelFactory.create(
    code = DiscountType.fromCode(code),
    defaultDescription = defaultDescription,
    amount = amount,
    count = count,
    freeCount = freeCount,
    actualCount = actualCount,
    price = price,
    percentage = precisePercentage,
    unitType = unit?.toProductUnit(),
)

@Suppress("CognitiveComplexMethod")
fun PromotionDocument.toPromotions(): PromotionSection {
    // Both UNKNOWN and UNSUPPORTED map to the UNSUPPORTED kind, so a newly added server type still
    // yields a section.
    val promotionType = when (promotions.promotionType) {
        Promotions.PromotionType.PERSONAL_BONUS -> PromotionSection.Kind.PERSONAL
        Promotions.PromotionType.FREEDELIVERY -> PromotionSection.Kind.FREE_DELIVERY
        Promotions.PromotionType.SYNOVEX -> PromotionSection.Kind.DELIVERY_BUNDLE
        Promotions.PromotionType.UNKNOWN,
        Promotions.PromotionType.UNSUPPORTED,
        -> PromotionSection.Kind.UNSUPPORTED
    }
    // Each entry prefers its bonus group over its product; entries carrying neither are dropped,
    // so items may be shorter than the input list.
    val items = promotions.productOrAlvoVan.mapNotNull {
        it.alvoVan?.toAlvoVanModel() ?: it.product?.toProductItem()
    }
    return PromotionSection(items = items, type = promotionType, title = title, subtitle = subTitle, sectionIdentifier = id)
}

private fun AlvoVan.toAlvoVanModel(): AlvoVanModel {
    // A missing id becomes an empty string and a missing start date becomes today in the Amsterdam
    // zone, so the model always has both values.
    return AlvoVanModel(
        id = id ?: "",
        category = category,
        bonusActivationStatus = ActivationStatus.fromValue(activationStatus),
        discountType = Product2.PromotionType.create(promotionType, segmentType),
        discountLabels = discountLabels?.map { it.toDiscountLabel() } ?: emptyList(),
        discountDescription = discountDescription,
        exampleText = exampleText,
        shopType = Product2.ShopType.fromCode(shopType),
        segmentDescription = segmentDescription,
        salesUnitSize = salesUnitSize,
        subtitle = subtitle,
        bonusPeriodDescription = bonusPeriodDescription,
        exampleForPrice = exampleForPrice,
        exampleFromPrice = exampleFromPrice,
        exampleHasListPrice = exampleHasListPrice ?: false,
        extraDescriptions = extraDescriptions,
        images = images?.map { ImageModel(it.url, it.width, it.height) },
        bonusPeriodStartDate = bonusStartDate ?: LocalDate.now(amsterdamZone),
        bonusPeriodEndDate = bonusEndDate,
        offerStartDate = offerStartDate,
        offerId = offerId,
        isStapelBonus = isStapelBonus,
        isStoreOnlyPromotion = false,
    )
}

fun ProductCard.toProductItem(): Product2 {
    // Absent flags and lists take the model's defaults (available online, the others false).
    return Product2(
        activationStatus = ActivationStatus.fromValue(activationStatus),
        availableOnline = availableOnline ?: true,
        bonusEndDate = bonusEndDate,
        bonusMechanism = bonusMechanism,
        bonusPeriodDescription = bonusPeriodDescription,
        bonusSegmentId = bonusSegmentId?.toString(),
        bonusStartDate = bonusStartDate,
        mainCategory = mainCategory,
        brand = brand,
        currentPrice = currentPrice,
        discountLabels = discountLabels.map { it.toDiscountLabel() },
        promotionType = Product2.PromotionType.create(promotionType, segmentType),
        extraDescriptions = extraDescriptions.orEmpty(),
        hasListPrice = hasListPrice ?: false,
        images = images?.map { ImageModel(it.url, it.width, it.height) }.orEmpty(),
        isBonus = isBonus ?: false,
        isBonusPrice = isBonusPrice ?: false,
        nutriScore = properties?.let { NutriScoreGrade.fromProperties(properties = it) },
        orderAvailabilityDescription = orderAvailabilityDescription,
        assortmentStatus = Product2.AssortmentStatus.fromCode(orderAvailabilityStatus),
        priceBeforeBonus = priceBeforeBonus,
        webshopId = webshopId,
        properties = properties,
        isPreviouslyBought = isPreviouslyBought ?: false,
        propertyIcons = propertyIcons.orEmpty(),
        salesUnitSize = salesUnitSize,
        shopType = Product2.ShopType.fromCode(shopType),
        subCategory = subCategory,
        subCategoryId = subCategoryId,
        title = title,
        isStapelBonus = isStapelBonus ?: false,
    )
}
