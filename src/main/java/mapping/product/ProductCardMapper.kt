/*
 * Turns one recipe-service card into the app's product in a single expression, and
 * toIngredientItem calls it for each ingredient that has a product. It keeps no state, and each
 * output field comes from the card field of the same name unless a default or a conversion is
 * applied.
 */
package mapping.product

import app.checkout7.DiscountLabel2
import app.checkout7.NutriScoreGrade
import app.checkout7.Product2
import app.image.ImageModel
import app.mapping3.DiscountType
import app.mapping3.toProductUnit
import nl.ah.appie.dto.recipe.ProductCard

/**
 * Maps a product card of the recipe service to the app's product, the way the order service's cards
 * are mapped (app.mapping3's ProductCard.toProduct): isFresh is always false, and fenvoLorQuantity is
 * the sum of the bundle item quantities, or 0 with no items.
 */
object ProductCardMapper {
    /**
     * with(card) makes every right-hand name a field of the card, while the left-hand names are
     * Product2's parameters.
     */
    fun toProductCardDto(card: ProductCard): Product2 = with(card) {
        // An absent availableOnline counts as available, the flags with a fallback count as false
        // when absent, and absent lists become empty. bonusSegmentId becomes a string. Each
        // discount label is rebuilt through DiscountLabelFactory, with its code resolved by
        // DiscountType.fromCode and precisePercentage passed as percentage. nutriScore is derived
        // only when properties exist. For example, fenvoLorItems with quantities 2 and 3 give a
        // fenvoLorQuantity of 5.
        Product2(
            availableOnline = availableOnline ?: true,
            bonusPeriodDescription = bonusPeriodDescription,
            bonusMechanism = bonusMechanism,
            bonusSegmentDescription = bonusSegmentDescription,
            bonusSegmentId = bonusSegmentId?.toString(),
            bonusStartDate = bonusStartDate,
            brand = brand,
            currentPrice = currentPrice,
            discountLabels = discountLabels.map { label ->
                DiscountLabel2.DiscountLabelFactory.create(
                    code = DiscountType.fromCode(label.code),
                    defaultDescription = label.defaultDescription,
                    amount = label.amount,
                    count = label.count,
                    freeCount = label.freeCount,
                    actualCount = label.actualCount,
                    price = label.price,
                    percentage = label.precisePercentage,
                    unitType = label.unit?.toProductUnit()
                )
            },
            promotionType = Product2.PromotionType.create(promotionType, segmentType = segmentType),
            extraDescriptions = extraDescriptions.orEmpty(),
            hasListPrice = hasListPrice ?: false,
            images = images?.map { image ->
                ImageModel(url = image.url, width = image.width, height = image.height)
            }.orEmpty(),
            isBonus = isBonus ?: false,
            isFresh = false,
            isBonusPrice = isBonusPrice ?: false,
            isSample = isSample,
            isStapelBonus = isStapelBonus ?: false,
            isFenvoLor = isFenvoLor,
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
            isPreviouslyBought = isPreviouslyBought ?: false,
        )
    }
}
