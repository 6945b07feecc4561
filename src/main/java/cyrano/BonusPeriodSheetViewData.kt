/*
 * Holds the two choices shown in the bonus period sheet, the current one and the next one.
 */
package cyrano

data class BonusPeriodSheetViewData(
    val currentPeriod: BonusPeriodViewData,
    val nextPeriod: BonusPeriodViewData
)
