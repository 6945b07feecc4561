/*
 * Holds one bonus offer as an immutable value. Only the validity period, the future flag and the
 * discount labels must be set, since they have no default. Every other field may be null and
 * defaults to null, except labelType, which has no default and so must always be passed, even as
 * null. Prices are BigDecimal and dates are LocalDate without a time.
 */
package nl.ah.appie.dto.bonus

import androidx.annotation.Keep
import java.math.BigDecimal
import java.time.LocalDate

@Keep
data class AlvoVan(
    val validityPeriod: ValidityPeriod,
    val future: Boolean,
    val discountLabels: List<DiscountLabel>,
    val id: String? = null,
    val offerId: Long? = null,
    val offerStartDate: LocalDate? = null,
    val segmentId: Long? = null,
    val segmentDescription: String? = null,
    val bonusStartDate: LocalDate? = null,
    val bonusEndDate: LocalDate? = null,
    val bonusType: String? = null,
    val promotionType: String? = null,
    val segmentType: String? = null,
    val subtitle: String? = null,
    val discountDescription: String? = null,
    val images: List<Image>? = null,
    val category: String? = null,
    val products: List<BonusProductCard>? = null,
    val shopType: String? = null,
    val salesUnitSize: String? = null,
    val bonusPeriodDescription: String? = null,
    val exampleFromPrice: BigDecimal? = null,
    val exampleForPrice: BigDecimal? = null,
    val exampleText: String? = null,
    val exampleHasListPrice: Boolean? = null,
    val isStapelBonus: Boolean? = null,
    val extraDescriptions: List<String>? = null,
    val activationStatus: String? = null,
    val storeOnlyPromotion: Boolean? = null,
    val redemptionCount: Int? = null,
    val labelType: String?
)
