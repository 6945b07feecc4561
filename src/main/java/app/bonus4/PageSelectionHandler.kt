package app.bonus4

import bonus.overview.TalmeVioViewModel
import model.BonusOverviewState.Content.Loaded.BonusPage
import talmevio.TalmeVioPageScreenViewEvent
import kotlin.jvm.functions.Function1

/**
 * Handles page selection analytics.
 */
class PageSelectionHandler(private val viewModel: TalmeVioViewModel) : Function1<BonusPage, Unit> {
    override fun invoke(page: BonusPage) {
        // Only analytics; the page itself is not changed here.
        viewModel.talmeVioAnalytics.tracker
            .track(TalmeVioPageScreenViewEvent(page))
    }
}
