package app.fenvotia.presentation

import app.performance2.TaxonomyOverviewAction
import nl.ah.appie.framework.network.error.RequestException
import pageentries.toOverviewData

internal suspend fun TaxonomyOverviewViewModel.reload() {
    performanceMonitor.start(
        monitorPoint = TaxonomyOverviewAction.TaxonomyOverviewLoading.loading,
    )
    try {
        // A null response or no banners both end up as an empty list.
        val selroRaBanners = selroRaBannersUseCase.fetchSelroRaBanners()?.toOverviewData()
        uiState.update { state ->
            state.copy(superShops = selroRaBanners?.selroRaBanners ?: emptyList())
        }
        performanceMonitor.stop(
            monitorPoint = TaxonomyOverviewAction.TaxonomyOverviewLoading.loading,
        )
    } catch (requestException: RequestException) {
        // The error is reported before the monitor point is stopped, so the stop comes after the
        // failure is recorded.
        performanceMonitor.reportError(
            monitorPoint = TaxonomyOverviewAction.TaxonomyOverviewLoading.loading,
            error = requestException,
        )
        performanceMonitor.stop(
            monitorPoint = TaxonomyOverviewAction.TaxonomyOverviewLoading.loading,
        )
        // A failed request clears any banners from an earlier load instead of keeping them.
        uiState.update { state ->
            state.copy(superShops = emptyList())
        }
    }
}
