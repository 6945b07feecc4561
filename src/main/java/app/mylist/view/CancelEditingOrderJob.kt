/*
 * Cancels pending order edits on the default dispatcher. If the request fails, the error is mapped
 * to an ApiError and posted on the view model's cancelErrorState.
 */
package app.mylist.view

import dispatchers.AppDispatchers
import app.camera.quirks.ErrorClassifier
import kotlinx.coroutines.withContext
import logging.Logger
import nl.ah.appie.framework.network.error.ConnectionException
import nl.ah.appie.framework.network.error.RequestException
import app.order.minimum.CancelEditingOrderAction
import app.util.result.ApiError

class CancelEditingOrderJob(private val viewModel: ListViewModel) {
    suspend fun run() {
        try {
            // The action runs off the caller's context, and its RequestException propagates out of
            // withContext to the catch below.
            withContext(AppDispatchers.defaultDispatcher) {
                CancelEditingOrderAction(viewModel.cancelOrderRepository)()
            }
        } catch (error: RequestException) {
            Logger.e(error, "Failed to cancel order changes")
            viewModel.cancelErrorState.postValue(
                when {
                    // The connection check comes first, so it wins over the backend-issue
                    // classification.
                    error is ConnectionException -> ApiError.NoConnection
                    ErrorClassifier.isBackendIssue(error) -> ApiError.BackendIssue
                    else -> ApiError.UnknownError
                }
            )
        }
    }
}
