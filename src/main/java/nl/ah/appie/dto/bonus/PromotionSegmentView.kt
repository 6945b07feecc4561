package nl.ah.appie.dto.bonus

import androidx.annotation.Keep

/**
 * Unlike ProductOrAlvoVan, alvoVan here is required and never null.
 */
@Keep
data class PromotionSegmentView(
    val alvoVan: AlvoVan,
    val conditionsLinkLabel: String,
)
