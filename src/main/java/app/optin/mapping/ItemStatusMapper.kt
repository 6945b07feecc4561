/*
 * Maps the delete-product mutation response to a ProductLoadResult by its status alone, and the
 * second argument is unused. Success and partial success both give Success, so a partly applied
 * deletion reports no error.
 */
package app.optin.mapping

import app.graphql3.DeleteProductFromFavoriteListMutation
import app.model4.MutationResultStatus
import app.results.ProductLoadResult
import app.util.result.ApiError

class ItemStatusMapper : Function2<DeleteProductFromFavoriteListMutation.Data, List<*>, ProductLoadResult> {
    
    override fun invoke(
        data: DeleteProductFromFavoriteListMutation.Data,
        p2: List<*>
    ): ProductLoadResult {
        // The when has no else branch and covers every MutationResultStatus value, so adding an
        // enum value breaks compilation here until it is handled.
        return when (data.favoriteListProductsDeleteV2.status) {
            MutationResultStatus.SUCCESS,
            MutationResultStatus.PARTIAL -> {
                ProductLoadResult.Success
            }
            // FAILED and UNKNOWN__ both become BackendIssue carrying the response errorMessage as
            // error reason, so unknown statuses read as failures.
            MutationResultStatus.FAILED,
            MutationResultStatus.UNKNOWN__ -> {
                ProductLoadResult.Error(
                    error = ApiError.BackendIssue,
                    errorReason = data.favoriteListProductsDeleteV2.errorMessage
                )
            }
        }
    }
}
