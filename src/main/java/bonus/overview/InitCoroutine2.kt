/*
 * Reloads bonus periods each time refreshTrigger emits, then picks a period and loads it for every
 * new periods value. Any error in that stream becomes an error page.
 */
package bonus.overview

import errors.ErrorMapper
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import logging.Logger
import model.BonusOverviewUiState.BonusPage

class InitCoroutine2(private val viewModel: TalmeVioViewModel) {
    suspend fun invokeSuspend(): Unit = viewModel.refreshTrigger
        .flatMapLatest {
            viewModel.observeBonusPeriodsUseCase()
                .onEach {
                    // Running period and advertisement jobs are cancelled before the new period
                    // data is applied.
                    viewModel.loadPeriodJob?.cancel()
                    viewModel.refreshAdvertisementsJob?.cancel()
                }
                .onEach {
                    viewModel.periodsData = it

                    // A pending refresh prefers the next period, or else the first; otherwise the
                    // current selection is kept if present. The flag is cleared only after
                    // loadPeriod returns.
                    val selectedPeriod = if (viewModel.pendingPeriodRefresh) {
                        it.nextPeriod ?: it.firstPeriod
                    } else {
                        viewModel.periodSelection?.selectedPeriod ?: it.firstPeriod
                    }
                    viewModel.loadPeriod(selectedPeriod)
                    viewModel.pendingPeriodRefresh = false
                }
                .catch {
                    Logger.e(throwable = it)
                    viewModel.talmeVioState.update { uiState -> uiState.copy(page = BonusPage.Error(ErrorMapper.mapError(it))) }
                }
        }
        .collect()
}
