/*
 * Starts an ItemRenderedCoroutine for the given item and page in the view model's scope, so the
 * work is cancelled once the view model is cleared.
 */
package app.bonus4

import androidx.lifecycle.viewModelScope
import bonus.overview.TalmeVioViewModel
import model.BonusOverviewState.Content.Loaded.BonusPage
import model.PageItem
import app.coroutine.CoroutineLauncher
import bonus.overview.ItemRenderedCoroutine
import kotlin.jvm.functions.Function2

/**
 * Launches the coroutine for an item of a page.
 */
class ItemPageLaunchHandler(private val viewModel: TalmeVioViewModel) : Function2<PageItem, BonusPage, Unit> {
    override fun invoke(p1: PageItem, p2: BonusPage) {
        // The launched job is not kept or awaited, and each call starts a new coroutine.
        CoroutineLauncher.launch(viewModel.viewModelScope, null, null, ItemRenderedCoroutine(p2, viewModel, p1, null), 3)
    }
}
