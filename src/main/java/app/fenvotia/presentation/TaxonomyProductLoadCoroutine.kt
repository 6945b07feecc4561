/*
 * Fetches the taxonomy page only while the UI state has no products, folds the response into the
 * state and then calls loadNextItems(0L); a RequestException instead becomes an empty result or a
 * classified error.
 */
package app.fenvotia.presentation

import app.camera.quirks.ErrorClassifier
import app.error.ErrorType
import app.paging.PagingResult
import kotlinx.coroutines.flow.update
import nl.ah.appie.framework.network.error.ConnectionException
import nl.ah.appie.framework.network.error.RequestException

class TaxonomyProductLoadCoroutine(private val viewModel: TaxonomyProductListViewModel) {
    suspend operator fun invoke() {
        if (viewModel.uiState.value.hasProducts) return

        try {
            val response = fetchProductsPage(viewModel)

            viewModel.uiState.update { state ->
                applyTaxonomyPayload(viewModel, state, response)
            }
            viewModel.loadNextItems(0L)
        } catch (e: RequestException) {
            // A 404 gives EmptyResult; otherwise the checks run in order, so a ConnectionException
            // is NoConnection before ErrorClassifier is asked, and anything unmatched is
            // UnknownError.
            val error = if (e.response?.code == 404) PagingResult.EmptyResult else {
                val exception = when {
                    e is ConnectionException -> ErrorType.NoConnection
                    ErrorClassifier.isBackendUnavailable(e) -> ErrorType.BackendUnavailable
                    ErrorClassifier.isBackendIssue(e) -> ErrorType.BackendIssue
                    else -> ErrorType.UnknownError
                }
                viewModel.uiState.value.pagingState.withError(exception)
            }
            viewModel.uiState.update { it.copyWith(error) }
        }
    }
}
