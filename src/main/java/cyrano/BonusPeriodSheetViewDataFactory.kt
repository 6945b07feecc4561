package cyrano

import app.label.text.ResourceString
import app.offers.BonusPeriods
import bonus6.BonusPeriodModel
import com.eldevex.albertheijn.R
import java.time.format.DateTimeFormatter

/**
 * The period sheet's two rows from the overview's periods: this week and next week with their dates, the
 * shown one selected; without a next period its row says the period is not available and cannot be picked.
 */
fun BonusPeriods.toPeriodSheetViewData(selected: BonusPeriodModel?): BonusPeriodSheetViewData {
    val next = nextPeriod
    return BonusPeriodSheetViewData(
        currentPeriod = BonusPeriodViewData(
            title = ResourceString(R.string.bonus_tab_current_week, null),
            period = firstPeriod.dates(),
            isSelected = selected == firstPeriod,
            isEnabled = true,
        ),
        nextPeriod = BonusPeriodViewData(
            title = ResourceString(R.string.bonus_tab_next_week, null),
            period = next?.dates() ?: ResourceString(R.string.bonus_period_error_message, null),
            isSelected = next != null && selected == next,
            isEnabled = next != null,
        ),
    )
}

private val periodDates = DateTimeFormatter.ofPattern("d MMM")

private fun BonusPeriodModel.dates() =
    ResourceString(R.string.bonus_date_range, listOf(bonusStartDate.format(periodDates), bonusEndDate.format(periodDates)))
