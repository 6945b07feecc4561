/*
 * Wraps an optional list of extra trade item classifications, null by default.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class GdsnClassificationBffApi(
    val additionalTradeItemClassification: List<AdditionalTradeItemClassificationBffApi>? = null,
)
