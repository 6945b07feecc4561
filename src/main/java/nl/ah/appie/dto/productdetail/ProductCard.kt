package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep
import java.math.BigDecimal
import java.time.LocalDate

@Keep
data class ProductCard(
    /**
     * Product's Online/Webshop ID.
     */
    val webshopId: Long,
    /**
     * Product's HQ ID.
     */
    val hqId: Long,
    /**
     * Name of product.
     */
    val title: String,
    /**
     * Is a sample/proefmonster.
     */
    val isSample: Boolean,
    /**
     * Is product's bonus infinite.
     */
    val isInfiniteBonus: Boolean,
    /**
     * Discount labels.
     */
    val discountLabels: List<DiscountLabel>,
    /**
     * Is product orderable.
     */
    val isOrderable: Boolean,
    /**
     * Is a virtual bundle.
     */
    val isFenvoLor: Boolean,
    /**
     * Brand name.
     */
    val brand: String? = null,
    /**
     * Size and unit that the product is sold in.
     */
    val salesUnitSize: String? = null,
    /**
     * Unit that the unit price refers to.
     */
    val unitPriceDescription: String? = null,
    /**
     * Product images.
     */
    val images: List<Image>? = null,
    /**
     * Bonus segment ID.
     */
    val bonusSegmentId: Long? = null,
    /**
     * Product's HQ's Promotion ID.
     */
    val hqPromotionId: Long? = null,
    val bonusSegmentDescription: String? = null,
    val extraDescriptions: List<String>? = null,
    val discountType: String? = null,
    val subtitle: String? = null,
    val promotionType: String? = null,
    val segmentType: String? = null,
    val activationStatus: String? = null,
    val bonusMechanism: String? = null,
    val bonusStartDate: LocalDate? = null,
    val bonusEndDate: LocalDate? = null,
    /**
     * Text for how long the discount is valid.
     */
    val bonusPeriodDescription: String? = null,
    /**
     * Product's price without a discount.
     */
    val priceBeforeBonus: BigDecimal? = null,
    /**
     * Product's price with possible discount.
     */
    val currentPrice: BigDecimal? = null,
    val isBonusPrice: Boolean? = null,
    /**
     * Is part of stapel bonus.
     */
    val isStapelBonus: Boolean? = null,
    val isBonus: Boolean? = null,
    val hasListPrice: Boolean? = null,
    /**
     * Amount of products in bundle.
     */
    val productCount: Int? = null,
    val multipleItemPromotion: Boolean? = null,
    val labelType: String? = null,
    val redemptionCount: Int? = null,
    /**
     * Shop which sells product.
     */
    val shopType: String? = null,
    val orderAvailabilityStatus: String? = null,
    val orderAvailabilityDescription: String? = null,
    val availableOnline: Boolean? = null,
    /**
     * Main category.
     */
    val mainCategory: String? = null,
    /**
     * Subcategory of [mainCategory].
     */
    val subCategory: String? = null,
    /**
     * Subcategory ID.
     */
    val subCategoryId: Long? = null,
    val propertyIcons: List<String>? = null,
    /**
     * Map of property category to its values.
     */
    val properties: Map<String, List<String>>? = null,
    /**
     * Whether the product was previously bought.
     */
    val isPreviouslyBought: Boolean? = null,
    val nix18: Boolean? = null,
    val descriptionHighlights: String? = null,
    val descriptionFull: String? = null,
    val fenvoLorItems: List<FenvoLorItem>? = null,
    val isFavorite: Boolean? = null,
    val minBestBeforeDays: Int? = null
)
