package cyrano

import period.PeriodType

/** The current week's row of the period sheet: reports the first period with the row's text. */
class SelectCurrentPeriod(
    private val periodEnd: String,
    private val onPeriodSelected: (PeriodType, String) -> Unit,
) : () -> Unit {
    override fun invoke() = onPeriodSelected(PeriodType.FIRST, periodEnd)
}

/** The next week's row of the period sheet: reports the next period with the row's text. */
class SelectNextPeriod(
    private val periodEnd: String,
    private val onPeriodSelected: (PeriodType, String) -> Unit,
) : () -> Unit {
    override fun invoke() = onPeriodSelected(PeriodType.NEXT, periodEnd)
}
