/*
 * Lists optional time measurements for the itemPeriodSafeToUseAfterOpening period.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class TradeItemLifespanBffApi(
    val itemPeriodSafeToUseAfterOpening: List<TimeMeasurementBffApi>? = null,
)
