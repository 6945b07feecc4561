package app.fenvotia.presentation

import app.performance2.TaxonomyOverviewAction
import kotlinx.coroutines.flow.update
import kotlin.coroutines.cancellation.CancellationException
import pageentries.toOverviewData

internal suspend fun TaxonomyOverviewViewModel.reload() {
    performanceMonitor.startAction(TaxonomyOverviewAction.TaxonomyOverviewLoadingPerformanceAction)
    try {
        // A null response or no banners both end up as an empty list.
        val selroRaBanners = selroRaBannersUseCase()?.toOverviewData()
        uiState.update { state ->
            state.copy(superShops = selroRaBanners?.selroRaBanners ?: emptyList())
        }
        performanceMonitor.finishAction(TaxonomyOverviewAction.TaxonomyOverviewLoadingPerformanceAction)
    } catch (requestException: Exception) {
        // The GraphQL client's failures reach here as its own (Apollo) exceptions as well as
        // RequestException, so any failure but cancellation counts as a failed request.
        if (requestException is CancellationException) throw requestException
        // The error is reported before the monitor point is stopped, so the stop comes after the
        // failure is recorded.
        performanceMonitor.reportError(TaxonomyOverviewAction.TaxonomyOverviewLoadingPerformanceAction, requestException)
        performanceMonitor.finishAction(TaxonomyOverviewAction.TaxonomyOverviewLoadingPerformanceAction)
        // A failed request clears any banners from an earlier load instead of keeping them.
        uiState.update { state ->
            state.copy(superShops = emptyList())
        }
    }
}
