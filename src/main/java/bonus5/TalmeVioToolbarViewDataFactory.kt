package bonus5

import com.eldevex.albertheijn.R

import app.buttons.GarleTroToolbarViewData
import app.buttons.GarleTroToolbarViewData.Indicator
import app.buttons.GarleTroToolbarViewData.Title
import app.dates.formatDayMonth
import app.label.text.ResourceString
import zennolor.PeriodSelection

/**
 * The Bonus tab's toolbar: its title over the dates of the selected bonus period.
 */
class TalmeVioToolbarViewDataFactory {

    fun create(selection: PeriodSelection): GarleTroToolbarViewData {
        val period = selection.selectedPeriod
        val dates = ResourceString(
            R.string.bonus_date_range,
            listOf(formatDayMonth(period.bonusStartDate), formatDayMonth(period.bonusEndDate)),
        )
        return GarleTroToolbarViewData(
            Indicator.OneIcon(R.drawable.ic_chevron_down, isClickable = true),
            Title(ResourceString(R.string.bonus_title), Title.Subtitle(dates, R.color.label_primary)),
            null,
            emptyList(),
        )
    }
}
