/*
 * Holds one product card's data as an immutable value. Seven fields must always be given: the two
 * ids, the title and four flags. Every other field is nullable and defaults to null, so a card can
 * be built from those seven alone. Prices are carried as BigDecimal and bonus dates as LocalDate.
 * Lists and maps, such as images, properties, bundle items and discount labels, are null rather
 * than empty when not supplied.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep
import java.math.BigDecimal
import java.time.LocalDate

@Keep
data class ProductCardBffApi(
    val webshopId: Long,
    val hqId: Long,
    val title: String,
    val isOrderable: Boolean,
    val isInfiniteBonus: Boolean,
    val isSample: Boolean,
    val isFenvoLor: Boolean,
    val salesUnitSize: String? = null,
    val unitPriceDescription: String? = null,
    val images: List<ImageBffApi>? = null,
    val bonusStartDate: LocalDate? = null,
    val bonusEndDate: LocalDate? = null,
    val discountType: String? = null,
    val subtitle: String? = null,
    val promotionType: String? = null,
    val segmentType: String? = null,
    val activationStatus: String? = null,
    val bonusMechanism: String? = null,
    val currentPrice: BigDecimal? = null,
    val priceBeforeBonus: BigDecimal? = null,
    val orderAvailabilityStatus: String? = null,
    val orderAvailabilityDescription: String? = null,
    val mainCategory: String? = null,
    val subCategory: String? = null,
    val subCategoryId: Long? = null,
    val brand: String? = null,
    val shopType: String? = null,
    val bonusPeriodDescription: String? = null,
    val availableOnline: Boolean? = null,
    val isPreviouslyBought: Boolean? = null,
    val descriptionHighlights: String? = null,
    val propertyIcons: List<String>? = null,
    val properties: Map<String, List<String>>? = null,
    val nix18: Boolean? = null,
    val isStapelBonus: Boolean? = null,
    val extraDescriptions: List<String>? = null,
    val bonusSegmentId: Long? = null,
    val hqPromotionId: Long? = null,
    val bonusSegmentDescription: String? = null,
    val isBonus: Boolean? = null,
    val hasListPrice: Boolean? = null,
    val descriptionFull: String? = null,
    val isBonusPrice: Boolean? = null,
    val bundleItems: List<BundleItemApi>? = null,
    val isFavorite: Boolean? = null,
    val productDetailsImages: List<ImageBffApi>? = null,
    val minBestBeforeDays: Int? = null,
    val labelType: String? = null,
    val discountLabels: List<DiscountLabel>? = null,
)
