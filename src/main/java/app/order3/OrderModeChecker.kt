package app.order3

import app.label.text.ResourceString
import app.label.text.UiText
import bonus6.BonusPeriodModel
import com.eldevex.albertheijn.R
import listdomain.IsOrderModeUseCase
import ordermode.OrderModeHelper
import java.time.format.DateTimeFormatter

/**
 * Holds the order mode helper and use case together; formats a bonus period for the personal offers
 * screen's heading.
 */
class OrderModeChecker(
    val orderModeHelper: OrderModeHelper,
    val isOrderModeUseCase: IsOrderModeUseCase
) {
    /** The period's first and last day ("3 mrt - 9 mrt"), in the app's date range text. */
    fun formatBonusPeriod(period: BonusPeriodModel): UiText {
        val days = DateTimeFormatter.ofPattern("d MMM")
        return ResourceString(R.string.bonus_date_range, listOf(period.bonusStartDate.format(days), period.bonusEndDate.format(days)))
    }
}
