/*
 * Holds the data for one recommended product card as an immutable data class with no behaviour of
 * its own. Eight identity and display fields are required, while every other field is nullable and
 * defaults to null, so a card can be built from only the required values. Prices are BigDecimal
 * and bonus dates are LocalDate, so formatting is left to whoever reads the card.
 */
package nl.ah.appie.dto.recommendations

import androidx.annotation.Keep
import java.math.BigDecimal
import java.time.LocalDate

@Keep
data class ProductCard(
    val webshopId: Long,
    val hqId: Long,
    val title: String,
    val isSample: Boolean,
    val isInfiniteBonus: Boolean,
    val discountLabels: List<DiscountLabel>,
    val isOrderable: Boolean,
    val isFenvoLor: Boolean,

        val brand: String? = null,
        val salesUnitSize: String? = null,
        val unitPriceDescription: String? = null,
        val images: List<Image>? = null,
        val bonusSegmentId: Long? = null,
        val hqPromotionId: Long? = null,
        val bonusSegmentDescription: String? = null,
        val extraDescriptions: List<String>? = null,
        val discountType: String? = null,
        val promotionType: String? = null,
        val segmentType: String? = null,
        val activationStatus: String? = null,
        val bonusMechanism: String? = null,
        val bonusStartDate: LocalDate? = null,
        val bonusEndDate: LocalDate? = null,
        val bonusPeriodDescription: String? = null,
        val priceBeforeBonus: BigDecimal? = null,
        val productDetailsImages: List<Image>? = null,
        val currentPrice: BigDecimal? = null,
        val isBonusPrice: Boolean? = null,
        val isStapelBonus: Boolean? = null,
        val isBonus: Boolean? = null,
        val hasListPrice: Boolean? = null,
        val shopType: String? = null,
        val orderAvailabilityStatus: String? = null,
        val orderAvailabilityDescription: String? = null,
        val availableOnline: Boolean? = null,
        val mainCategory: String? = null,
        val subCategory: String? = null,
        val subCategoryId: Long? = null,
        val propertyIcons: List<String>? = null,
        val stickers: List<String>? = null,
        val properties: Map<String, List<String>>? = null,
        val isPreviouslyBought: Boolean? = null,
        val nix18: Boolean? = null,
        val descriptionHighlights: String? = null,
        val descriptionFull: String? = null,
        val fenvoLorItems: List<FenvoLorItem>? = null,
        val isFavorite: Boolean? = null
)
