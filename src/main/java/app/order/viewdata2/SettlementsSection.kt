/*
 * Settlements carries a header, items and a default "Settlements" title. Empty marks the absence
 * of settlements, so callers handle both cases.
 */
package app.order.viewdata2

import receipt.Item2 as Item
import receipt.ReceiptTotalViewData

internal sealed interface SettlementsSection {
    data class Settlements(
        val header: ReceiptTotalViewData,
        val items: List<Item>,
        override val ga4ComponentTitle: String = "Settlements"
    ) : SettlementsSection, Ga4Titled
    data object Empty : SettlementsSection
}
