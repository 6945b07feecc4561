package app.bonus.usecases

import app.offers.BonusPeriods
import bonus6.BonusPeriodModel
import listdomain.IsOrderModeUseCase
import ordermode.OrderModeHelper
import zennolor.PeriodSelection
import zennolor.PeriodSelectionType

/**
 * Chooses the bonus period to show.
 */
class BonusOrderMode(
    private val orderModeHelper: OrderModeHelper,
    private val isOrderModeUseCase: IsOrderModeUseCase,
) {
    /**
     * In order mode the period that holds the delivery date (the next one from its start date on);
     * otherwise the asked-for period when it is the next one, else the first.
     */
    operator fun invoke(periods: BonusPeriods, period: BonusPeriodModel?): PeriodSelection {
        val nextPeriod = periods.nextPeriod
        val deliveryDate = orderModeHelper.deliveryDate
        if (isOrderModeUseCase() && deliveryDate != null) {
            val selected = if (nextPeriod != null && !deliveryDate.isBefore(nextPeriod.bonusStartDate)) {
                nextPeriod
            } else {
                periods.firstPeriod
            }
            return PeriodSelection(selected, PeriodSelectionType.OrderMode(deliveryDate))
        }
        return if (nextPeriod != null && period == nextPeriod) {
            PeriodSelection(nextPeriod, PeriodSelectionType.Next)
        } else {
            PeriodSelection(periods.firstPeriod, PeriodSelectionType.Current)
        }
    }
}
