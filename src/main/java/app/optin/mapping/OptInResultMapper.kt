/*
 * Maps the add-product mutation response to a ProductRemoveResult from its status only, and the
 * second argument is unused. SUCCESS and PARTIAL both give Success, so a partial add is not
 * surfaced as an error.
 */
package app.optin.mapping

import app.graphql3.AddProductToFavoriteListMutation
import app.model4.MutationResultStatus
import app.results.ProductRemoveResult
import app.util.result.ApiError

class OptInResultMapper : Function2<AddProductToFavoriteListMutation.Data, List<*>, ProductRemoveResult> {
    
    override fun invoke(data: AddProductToFavoriteListMutation.Data, p2: List<*>): ProductRemoveResult {
        // Exhaustive over MutationResultStatus without an else, so any new status value must be
        // added here before this compiles.
        return when (data.favoriteListProductsAddV2.status) {
            MutationResultStatus.SUCCESS,
            MutationResultStatus.PARTIAL -> {
                ProductRemoveResult.Success
            }
            // FAILED and UNKNOWN__ both map to a backend error, with the server errorMessage kept
            // as the error reason.
            MutationResultStatus.FAILED,
            MutationResultStatus.UNKNOWN__ -> {
                ProductRemoveResult.Error(
                    error = ApiError.BackendIssue,
                    errorReason = data.favoriteListProductsAddV2.errorMessage
                )
            }
        }
    }
}
