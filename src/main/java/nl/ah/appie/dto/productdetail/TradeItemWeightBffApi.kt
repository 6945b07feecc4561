/*
 * Carries one optional drained weight measurement, which is null when absent.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class TradeItemWeightBffApi(
    val drainedWeight: WeightMeasurementBffApi? = null,
)
