package app.mapping3

import bonus6.AlvoVanModel
import bonus.ContentItem
import dates.amsterdamZone
import app.image.ImageModel
import java.time.LocalDate
import nl.ah.appie.dto.bonus.AlvoVan
import nl.ah.appie.dto.bonus.BonusProductCard
import nl.ah.appie.dto.bonus.DiscountLabel
import nl.ah.appie.dto.bonus.Image
import app.checkout7.ActivationStatus
import product.DiscountLabelModel
import app.checkout7.NutriScoreGrade
import product.ProductItem

/**
 * Keeps everything except UNSUPPORTED items in a new ArrayList; the receiver is left unchanged.
 */
fun ArrayList<ContentItem>.filterSupported(): ArrayList<ContentItem> {
    return filterTo(arrayListOf()) { it.support != ContentItem.Support.UNSUPPORTED }
}

fun AlvoVan.toDomainAlvoVan(): AlvoVanModel {
    // A null id becomes "", while a null exampleHasListPrice or storeOnlyPromotion becomes false.
    // A missing bonusStartDate becomes today in amsterdamZone, and isStapelBonus feeds
    // isBonusUpcoming.
    return AlvoVanModel(
        category = category,
        activationStatus = ActivationStatus.fromCode(activationStatus),
        bonusId = id ?: "",
        promotionType = ProductItem.PromotionType.create(promotionType, segmentType),
        discountLabels = discountLabels.map { it.toDiscountLabel() },
        discountDescription = discountDescription,
        exampleText = exampleText,
        productType = ProductItem.ShopType.fromCode(shopType),
        segmentDescription = segmentDescription,
        salesUnitSize = salesUnitSize,
        subtitle = subtitle,
        bonusDescription = bonusPeriodDescription,
        exampleForPrice = exampleForPrice,
        exampleFromPrice = exampleFromPrice,
        exampleHasListPrice = exampleHasListPrice ?: false,
        extraDescriptions = extraDescriptions,
        images = images?.map {
            // Null images stay null here, whereas toImageModels takes only a non-null list.
            ImageModel(url = it.url, width = it.width, height = it.height)
        },
        bonusStartDate = bonusStartDate ?: LocalDate.now(amsterdamZone),
        bonusEndDate = bonusEndDate,
        isBonusUpcoming = isStapelBonus,
        offerStartDate = offerStartDate,
        offerId = offerId,
        storeOnlyPromotion = storeOnlyPromotion ?: false,
    )
}

/**
 * Copies url, width and height only; an empty list gives an empty list.
 */
fun List<Image>.toImageModels() = this.map {
    ImageModel(url = it.url, width = it.width, height = it.height)
}

/**
 * Unknown label codes become DiscountType.Fallback, and unit is converted only when present.
 */
fun DiscountLabel.toDiscountLabel() = DiscountLabelModel.create(
    type = DiscountType.fromCode(code),
    defaultDescription = defaultDescription,
    amount = amount,
    count = count,
    freeCount = freeCount,
    actualCount = actualCount,
    price = price,
    precisePercentage = precisePercentage,
    unit = unit?.toProductUnit(),
)

/**
 * screenNumber is passed straight through as isBonusSelection.
 */
fun BonusProductCard.toDomainProductCard(screenNumber: Boolean): ProductItem {
    // nutriScoreGrade is derived only when properties is present, and a null isPreviouslyBought
    // becomes false.
    return ProductItem(
        availableOnline = availableOnline,
        activationStatus = ActivationStatus.fromCode(activationStatus),
        bonusEndDate = bonusEndDate,
        bonusMechanism = bonusMechanism,
        bonusPeriodDescription = bonusPeriodDescription,
        bonusSegmentId = segmentId,
        bonusStartDate = bonusStartDate,
        brand = brand,
        currentPrice = currentPrice,
        discountLabels = discountLabels.map { it.toDiscountLabel() },
        promotionType = ProductItem.PromotionType.create(promotionType, segmentType),
        extraDescriptions = extraDescriptions,
        hasListPrice = hasListPrice,
        images = this.images.toImageModels(),
        isBonus = isBonus,
        isBonusPrice = isBonusPrice,
        isBonusSelection = screenNumber,
        isStapelBonus = isStapelBonus,
        mainCategory = mainCategory,
        nutriScoreGrade = this.properties?.let(NutriScoreGrade::fromProperties),
        orderProductId = offerId,
        offerStartDate = offerStartDate,
        orderAvailabilityDescription = orderAvailabilityDescription,
        orderAvailabilityStatus = ProductItem.AssortmentStatus.fromCode(orderAvailabilityStatus),
        priceBeforeBonus = priceBeforeBonus,
        properties = properties,
        propertyIcons = propertyIcons,
        salesUnitSize = salesUnitSize,
        shopType = ProductItem.ShopType.fromCode(shopType),
        subCategory = subCategory,
        subCategoryId = subCategoryId,
        title = title,
        webShopId = webshopId,
        isPreviouslyBought = isPreviouslyBought ?: false,
    )
}
