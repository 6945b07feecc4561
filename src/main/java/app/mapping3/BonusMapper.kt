/*
 * Converts bonus DTOs into the app's domain models: product cards become ProductItem, promotions
 * become AlvoVanModel, and discount labels and images become their model types. Both the product
 * and promotion mappings send labels through toDiscountLabel, which resolves each label's code
 * with DiscountType.fromCode. Nullable flags are flattened to fixed defaults here, and
 * filterSupported drops content items whose support is UNSUPPORTED.
 */
package app.mapping3

import bonus6.AlvoVanModel
import bonus.ContentItem
import app.dates.amsterdamZone
import app.image.ImageModel
import java.time.LocalDate
import nl.ah.appie.dto.bonus.AlvoVan
import nl.ah.appie.dto.bonus.BonusProductCard
import nl.ah.appie.dto.bonus.DiscountLabel
import nl.ah.appie.dto.bonus.Image
import app.checkout7.ActivationStatus
import app.checkout7.DiscountLabel2 as DiscountLabelModel
import app.checkout7.NutriScoreGrade
import app.checkout7.Product2 as ProductItem

/**
 * Builds a new list and leaves the receiver unchanged. Order is kept, every item whose support is
 * not UNSUPPORTED is retained, and an empty input gives an empty list.
 */
fun ArrayList<ContentItem>.filterSupported(): ArrayList<ContentItem> {
    return filterTo(arrayListOf()) { it.support != ContentItem.Support.UNSUPPORTED }
}

/**
 * Maps a promotion DTO field by field. The promotion type is derived from both promotionType and
 * segmentType, and the shop type and activation status are decoded from their raw values.
 */
fun AlvoVan.toDomainAlvoVan(): AlvoVanModel {
    // A null id becomes "", while a null exampleHasListPrice or storeOnlyPromotion becomes false.
    // A missing bonusStartDate becomes today in amsterdamZone.
    return AlvoVanModel(
        category = category,
        bonusActivationStatus = ActivationStatus.fromValue(activationStatus),
        id = id ?: "",
        discountType = ProductItem.PromotionType.create(promotionType, segmentType),
        discountLabels = discountLabels.map { it.toDiscountLabel() },
        discountDescription = discountDescription,
        exampleText = exampleText,
        shopType = ProductItem.ShopType.fromCode(shopType),
        segmentDescription = segmentDescription,
        salesUnitSize = salesUnitSize,
        subtitle = subtitle,
        bonusPeriodDescription = bonusPeriodDescription,
        exampleForPrice = exampleForPrice,
        exampleFromPrice = exampleFromPrice,
        exampleHasListPrice = exampleHasListPrice ?: false,
        extraDescriptions = extraDescriptions,
        images = images?.map {
            // A null images list stays null here rather than becoming empty, unlike toImageModels,
            // which takes a non-null list.
            ImageModel(url = it.url, width = it.width, height = it.height)
        },
        bonusPeriodStartDate = bonusStartDate ?: LocalDate.now(amsterdamZone),
        bonusPeriodEndDate = bonusEndDate,
        isStapelBonus = isStapelBonus,
        offerStartDate = offerStartDate,
        offerId = offerId,
        isStoreOnlyPromotion = storeOnlyPromotion ?: false,
    )
}

/**
 * Copies url, width and height one to one into ImageModel, keeping order; an empty list yields an
 * empty list.
 */
fun List<Image>.toImageModels() = this.map {
    ImageModel(url = it.url, width = it.width, height = it.height)
}

/**
 * A null or unknown code becomes DiscountType.Fallback through fromCode. precisePercentage feeds
 * the model's percentage, and a null unit passes null as unitType.
 */
fun DiscountLabel.toDiscountLabel() = DiscountLabelModel.create(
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

/**
 * screenNumber is stored as isBonusSelection, offerId becomes orderProductId, segmentId becomes
 * bonusSegmentId, and a null extraDescriptions becomes an empty list.
 */
fun BonusProductCard.toDomainProductCard(screenNumber: Boolean): ProductItem {
    // nutriScore is derived only when properties is present; an absent flag takes the model's
    // default (available online, the others false).
    return ProductItem(
        availableOnline = availableOnline ?: true,
        activationStatus = ActivationStatus.fromValue(activationStatus),
        bonusEndDate = bonusEndDate,
        bonusMechanism = bonusMechanism,
        bonusPeriodDescription = bonusPeriodDescription,
        bonusSegmentId = segmentId,
        bonusStartDate = bonusStartDate,
        brand = brand,
        currentPrice = currentPrice,
        discountLabels = discountLabels.map { it.toDiscountLabel() },
        promotionType = ProductItem.PromotionType.create(promotionType, segmentType),
        extraDescriptions = extraDescriptions.orEmpty(),
        hasListPrice = hasListPrice ?: false,
        images = this.images.toImageModels(),
        isBonus = isBonus ?: false,
        isBonusPrice = isBonusPrice ?: false,
        isBonusSelection = screenNumber,
        isStapelBonus = isStapelBonus ?: false,
        mainCategory = mainCategory,
        nutriScore = this.properties?.let(NutriScoreGrade::fromProperties),
        orderProductId = offerId,
        offerStartDate = offerStartDate,
        orderAvailabilityDescription = orderAvailabilityDescription,
        assortmentStatus = ProductItem.AssortmentStatus.fromCode(orderAvailabilityStatus),
        priceBeforeBonus = priceBeforeBonus,
        properties = properties,
        propertyIcons = propertyIcons,
        salesUnitSize = salesUnitSize,
        shopType = ProductItem.ShopType.fromCode(shopType),
        subCategory = subCategory,
        subCategoryId = subCategoryId,
        title = title,
        webshopId = webshopId,
        isPreviouslyBought = isPreviouslyBought ?: false,
    )
}
