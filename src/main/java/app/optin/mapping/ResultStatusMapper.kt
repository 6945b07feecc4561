/*
 * Maps the delete-list mutation response to a ProductAddResult by its status alone, with the
 * second argument unused. SUCCESS and PARTIAL both yield Success, so a partial deletion is
 * reported as success.
 */
package app.optin.mapping

import app.graphql3.DeleteFavoriteListMutation
import app.model4.MutationResultStatus
import app.results.ProductAddResult
import app.util.result.ApiError

class ResultStatusMapper : Function2<DeleteFavoriteListMutation.Data, List<*>, ProductAddResult> {
    
    override fun invoke(
        data: DeleteFavoriteListMutation.Data,
        p2: List<*>
    ): ProductAddResult{
        // The when covers all MutationResultStatus values without an else, so a new enum value
        // must be handled here for this to compile.
        return  when (data.favoriteListDeleteV2.status) {
            MutationResultStatus.SUCCESS,
            MutationResultStatus.PARTIAL -> {
                ProductAddResult.Success
            }
            // FAILED and UNKNOWN__ collapse into BackendIssue; errorMessage from the delete
            // response becomes the error reason.
            MutationResultStatus.FAILED,
            MutationResultStatus.UNKNOWN__ -> {
                ProductAddResult.Error(
                    error = ApiError.BackendIssue,
                    errorReason = data.favoriteListDeleteV2.errorMessage
                )
            }
        }        
    }

}
