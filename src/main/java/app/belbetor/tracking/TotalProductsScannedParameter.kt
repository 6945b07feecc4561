package app.belbetor.tracking

import my.EventParamKey
import my.LongEventParam

/**
 * Count parameter that widens the Int total to a Long and reports 0 when the total is null.
 */
class TotalProductsScannedParameter(
	totalProductsScanned: Int?,
) : LongEventParam(key = EventParamKey.TOTAL_PRODUCTS_SCANNED_COUNT) {
	override val value: Long = totalProductsScanned?.toLong() ?: 0
}
