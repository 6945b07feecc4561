/*
 * Launches the RalleDor impression coroutine at most once per view model, using isPushPromptShown
 * as a one-shot guard.
 */
package app.bonus4

import androidx.lifecycle.viewModelScope
import bonus.overview.TalmeVioViewModel
import model.PageItem.LaneItem
import app.coroutine.CoroutineLauncher
import bonus.overview.RalleDorImpressionCoroutine
import kotlin.jvm.functions.Function1

/**
 * Launches the lane coroutine only the first time a lane is shown.
 */
class LaneShownHandler(private val viewModel: TalmeVioViewModel) : Function1<LaneItem, Unit> {
    override fun invoke(p1: LaneItem) {
        if (!viewModel.isPushPromptShown) {
            CoroutineLauncher.launch(viewModel.viewModelScope, null, null, RalleDorImpressionCoroutine(null, viewModel), 3)
            // The flag is set right after launching and is not reset here, so every later lane
            // skips the launch. The LaneItem argument is never read.
            viewModel.isPushPromptShown = true
        }
    }
}
