package bonus5

import app.label.text.ResourceString
import app.label.text.UiText
import com.eldevex.albertheijn.R
import java.time.LocalDate
import zennolor.PeriodSelection
import zennolor.PeriodSelectionType

/** The bonus overview's toolbar: which week is shown and the dates of its offers. */
data class TalmeVioToolbarViewData(
    val title: UiText,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val isNextWeek: Boolean,
)

/**
 * Builds the toolbar from the chosen period: the next week is titled as such; the current week and
 * the order-mode period (the week of the delivery date) as this week.
 */
class TalmeVioToolbarViewDataFactory {
    fun create(selection: PeriodSelection): TalmeVioToolbarViewData {
        val isNextWeek = selection.type is PeriodSelectionType.Next
        val period = selection.selectedPeriod
        return TalmeVioToolbarViewData(
            title = ResourceString(if (isNextWeek) R.string.bonus_tab_next_week else R.string.bonus_tab_current_week, null),
            startDate = period.bonusStartDate,
            endDate = period.bonusEndDate,
            isNextWeek = isNextWeek,
        )
    }
}
