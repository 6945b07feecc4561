package app.bonus4

import model.BonusOverviewState
import bonus.overview.TalmeVioViewModel
import kotlin.jvm.functions.Function0

/**
 * Replaces the loaded content of the view model state with a fresh copy of itself.
 */
class SelectedPeriodReset(private val viewModel: TalmeVioViewModel) : Function0<Unit> {
    override fun invoke() {
        val uiState = viewModel.uiState
        // Retries until the compare-and-set succeeds, so a concurrent update is never overwritten
        // by a stale copy.
        do {
            val current = uiState.value
            var updated = current
            val loaded = updated.content as? BonusOverviewState.Content.Loaded
            // When the content is not loaded the state is set back to itself unchanged.
            if (loaded != null) {
                updated = updated.copy(content = loaded.copy())
            }
        } while (!uiState.compareAndSet(current, updated))
    }
}
