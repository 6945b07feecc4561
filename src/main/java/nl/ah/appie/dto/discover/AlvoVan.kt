/*
 * Immutable holder for one offer entry. Only future and validDaysOfWeek must be given; every other
 * field is nullable and defaults to null, so an instance can be built from those two alone, with
 * dates, prices, images and labels filled in only when present.
 */
package nl.ah.appie.dto.discover

import androidx.annotation.Keep
import java.math.BigDecimal
import java.time.LocalDate

/**
 * Keep stops build-time code shrinking from removing this class, even when no code refers to it
 * directly.
 */
@Keep
data class AlvoVan(
    val future: Boolean,
    val validDaysOfWeek: List<Int>,
    val id: String? = null,
    val offerId: Long? = null,
    val offerStartDate: LocalDate? = null,
    val segmentDescription: String? = null,
    val bonusStartDate: LocalDate? = null,
    val bonusEndDate: LocalDate? = null,
    val promotionType: String? = null,
    val segmentType: String? = null,
    val subtitle: String? = null,
    val discountDescription: String? = null,
    val images: List<Image>? = null,
    val category: String? = null,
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
    val discountLabels: List<DiscountLabel>? = null,
)
