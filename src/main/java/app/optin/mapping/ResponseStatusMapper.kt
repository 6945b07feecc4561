/*
 * Maps the update-list mutation response to a ProductUpdateResult by reading only its status,
 * ignoring the second argument. SUCCESS and PARTIAL both yield Success, so a partly applied update
 * shows no error.
 */
package app.optin.mapping

import app.graphql3.UpdateFavoriteListMutation
import app.model4.MutationResultStatus
import app.results.ProductUpdateResult
import app.util.result.ApiError

class ResponseStatusMapper : (UpdateFavoriteListMutation.Data, List<*>) -> ProductUpdateResult {
    
    override fun invoke(
        data: UpdateFavoriteListMutation.Data,
        p2: List<*>
    ): ProductUpdateResult {
        // This when lists every MutationResultStatus value with no else, so a newly added status
        // stops compilation until mapped here.
        return when (data.favoriteListChangeV2.status) {
            MutationResultStatus.SUCCESS,
            MutationResultStatus.PARTIAL -> {
                ProductUpdateResult.Success
            }
            // FAILED and UNKNOWN__ both become BackendIssue, with the update response errorMessage
            // as error reason.
            MutationResultStatus.FAILED,
            MutationResultStatus.UNKNOWN__ -> {
                ProductUpdateResult.Error(
                    error = ApiError.BackendIssue,
                    errorReason = data.favoriteListChangeV2.errorMessage
                )
            }
        }
    }
}
