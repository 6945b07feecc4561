/*
 * Starts a BonusOverviewPageLaunch coroutine for the given page in the view model's scope on every
 * call. Nothing deduplicates the calls, so repeated calls for one page launch repeated coroutines.
 */
package app.bonus4

import androidx.lifecycle.viewModelScope
import bonus.overview.TalmeVioViewModel
import model.BonusOverviewState.Content.Loaded.BonusPage
import app.coroutine.CoroutineLauncher
import overview.BonusOverviewPageLaunch
import kotlin.jvm.functions.Function1

/**
 * Launches the page coroutine in the view model scope.
 */
class PageLaunchHandler(private val viewModel: TalmeVioViewModel) : Function1<BonusPage, Unit> {
    override fun invoke(p1: BonusPage) {
        CoroutineLauncher.launch(viewModel.viewModelScope, null, null, BonusOverviewPageLaunch(p1, viewModel, null), 3)
    }
}
