/*
 * The lambda passed to g copies each taxonomyListViewData it receives into uiState.
 */
package app.fenvotia.presentation

import tj.g

internal suspend fun TaxonomyOverviewViewModel.setupDorvaRex() {
    taxonomyDelegate.observeTaxonomyListViewData().g { taxonomyListViewData ->
        uiState.update { state ->
            state.copy(taxonomyListViewData = taxonomyListViewData)
        }
    }
}
