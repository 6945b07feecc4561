/*
 * Holds one product's card data as an immutable value with no logic of its own. The ten leading
 * properties (identifiers, title and flags) must always be given. Every later property is nullable
 * and defaults to null, so callers pass only what they have. Lists, dates and prices are null when
 * absent, not empty or zero.
 */
package nl.ah.appie.dto.productsearch

import androidx.annotation.Keep
import java.math.BigDecimal
import java.time.LocalDate

/**
 * Keep stops code shrinking from removing or renaming this class and its members. The data class
 * derives equals, hashCode and copy from all constructor properties, and BigDecimal equality
 * counts scale, so cards with currentPrice 1.0 and 1.00 are unequal.
 */
@Keep
data class ProductCard(
    val webshopId: Long,
    val hqId: Long,
    val title: String,
    val isStapelBonus: Boolean,
    val isBonus: Boolean,
    val isOrderable: Boolean,
    val isInfiniteBonus: Boolean,
    val isSample: Boolean,
    val isSponsored: Boolean,
    val isFenvoLor: Boolean,

    val specialDescription: String? = null,
    val salesUnitSize: String? = null,
    val unitPriceDescription: String? = null,
    val images: List<Image>? = null,

    val bonusStartDate: LocalDate? = null,
    val bonusEndDate: LocalDate? = null,
    val discountType: String? = null,
    val segmentType: String? = null,
    val promotionType: String? = null,

    val bonusMechanism: String? = null,
    val currentPrice: BigDecimal? = null,
    val priceBeforeBonus: BigDecimal? = null,
    val orderAvailabilityStatus: String? = null,
    val orderAvailabilityDescription: String? = null,
    val mainCategory: String? = null,
    val subCategory: String? = null,
    val brand: String? = null,
    val shopType: String? = null,
    val bonusPeriodDescription: String? = null,
    val availableOnline: Boolean? = null,
    val isPreviouslyBought: Boolean? = null,
    val descriptionHighlights: String? = null,

    val propertyIcons: List<String>? = null,

    val stickers: List<String>? = null,

    val nutriscore: String? = null,

    val nix18: Boolean? = null,

    val extraDescriptions: List<String>? = null,

    val bonusSegmentId: Long? = null,
    val bonusSegmentDescription: String? = null,

    val hasListPrice: Boolean? = null,
    val descriptionFull: String? = null,
    val isBonusPrice: Boolean? = null,

    val auctionId: String? = null,

    val fenvoLorItems: List<FenvoLorItem>? = null
)
