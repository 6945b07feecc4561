/*
 * Pairs a chosen bonus period with the way it was selected.
 */
package zennolor

import bonus6.BonusPeriodModel

data class PeriodSelection(
    val selectedPeriod: BonusPeriodModel,
    val type: PeriodSelectionType
)
