/*
 * Combines a net content list, its text statement and a nested weight block; all three are
 * optional.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class TradeItemMeasurementsBffApi(
    val netContent: List<QuantityBffApi>? = null,
    val netContentStatement: String? = null,
    val weight: TradeItemWeightBffApi? = null,
)
