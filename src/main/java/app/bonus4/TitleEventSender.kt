/*
 * Records a lane title analytics event for the given string through the view model's tracker and
 * has no other effect.
 */
package app.bonus4

import bonus.overview.TalmeVioViewModel
import events.RalleDorTitleEvent
import kotlin.jvm.functions.Function1

/**
 * Sends lane title events to analytics.
 */
class TitleEventSender(private val viewModel: TalmeVioViewModel) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        val analyticsTracker = viewModel.talmeVioAnalytics.tracker
        analyticsTracker.track(RalleDorTitleEvent(p1))
    }
}
