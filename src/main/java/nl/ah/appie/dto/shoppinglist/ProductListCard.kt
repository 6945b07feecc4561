/*
 * Carries one product's pricing, bonus-period, availability, category, image and bundle-item
 * fields as a single immutable value, with prices as BigDecimal and bonus dates as LocalDate.
 */
package nl.ah.appie.dto.shoppinglist

import androidx.annotation.Keep
import java.math.BigDecimal
import java.time.LocalDate
import nl.ah.appie.dto.productdetail.BundleItemBffApi

/**
 * Keep stops code shrinking from removing or renaming this class. Only descriptionHighlights,
 * isPreviouslyBought, orderAvailabilityStatus, title and unitPriceDescription lack defaults, so
 * every constructor call must pass these five. images and propertyIcons default to empty lists but
 * still accept null. As a data class, its generated equals compares every property, so cards
 * priced 2.0 and 2.00 are unequal because BigDecimal equality includes scale.
 */
@Keep
data class ProductListCard(
    val availableOnline: Boolean = false,
    val basePrice: BigDecimal? = null,
    val bonusStartDate: LocalDate? = null,
    val bonusEndDate: LocalDate? = null,
    val bonusMechanism: String? = null,
    val bonusPeriodDescription: String? = null,
    val bonusSegmentDescription: String? = null,
    val bonusSegmentId: Long? = null,
    val brand: String? = null,
    val currentPrice: BigDecimal? = null,
    val descriptionFull: String? = null,
    val discountType: String? = null,
    val segmentType: String? = null,
    val descriptionHighlights: Boolean,
    val extraDescriptions: List<String>? = null,
    val hqId: Long? = null,
    val isBonus: Boolean = false,
    val isBonusPrice: Boolean = false,
    val isPreviouslyBought: Boolean,
    val isFenvoLor: Boolean? = null,
    val images: List<ImageCommand>? = emptyList(),
    val isStapelBonus: Boolean = false,
    val mainCategory: String? = null,
    val nix18: Boolean? = null,
    val orderAvailabilityDescription: String? = null,
    val orderAvailabilityStatus: String,
    val priceBeforeBonus: BigDecimal? = null,
    val promotionType: String? = null,
    val propertyIcons: List<String>? = emptyList(),
    val subCategory: String? = null,
    val shopType: String? = null,
    val salesUnitSize: String? = null,
    val title: String,
    val unitPriceDescription: String,
    val fenvoLorItems: List<BundleItemBffApi>? = null,
    val webshopId: Long? = null,
)
