/*
 * Loads the first or next bonus period from periodsData and then tracks the change, using the
 * given string and a path suffix chosen by the period type.
 */
package app.bonus4

import bonus.overview.TalmeVioViewModel
import period.PeriodType
import events.PeriodSelectionChanged
import logging.Logger

/**
 * Handles switching between the bonus periods.
 */
internal class PeriodSelectionHandler(private val viewModel: TalmeVioViewModel) : (PeriodType, String) -> Unit {
    override fun invoke(p1: PeriodType, p2: String) {
        val periodsData = viewModel.periodsData
        // Either branch yields null when periodsData is null or holds no such period. Any other
        // PeriodType value throws.
        val nextPeriod = when (p1) {
            PeriodType.NEXT -> periodsData?.nextPeriod
            PeriodType.FIRST -> periodsData?.firstPeriod
            else -> throw NoWhenBranchMatchedException()
        }

        if (nextPeriod != null) {
            viewModel.loadPeriod(nextPeriod)
        } else {
            // A missing period is only logged and does not stop the call.
            Logger.d("Period with type $p1 not found")
        }

        // Tracking runs whether or not the period was found, so a failed switch is still recorded
        // as a change.
        val analyticsTracker = viewModel.talmeVioAnalytics.tracker
        val analyticsUrl = when (p1) {
            PeriodType.NEXT -> "/volgende-week"
            PeriodType.FIRST -> ""
            else -> throw NoWhenBranchMatchedException()
        }
        analyticsTracker.track(PeriodSelectionChanged(p2, analyticsUrl))
    }
}
