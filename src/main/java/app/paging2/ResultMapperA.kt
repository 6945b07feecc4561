/*
 * Maps UpdateDebitCardAliasMutation data to a Result with no payload. The outcome depends only on
 * paymentsUpdateCard.status.
 */
package app.paging2

import app.graphql3.UpdateDebitCardAliasMutation
import app.model4.MutationResultStatus
import app.util.result.ApiError
import result.Result2 as Result
import kotlin.jvm.functions.Function2

// Successful and partial updates count as success, everything else as an unknown error.
class ResultMapperA : Function2<UpdateDebitCardAliasMutation.Data, List<com.apollographql.apollo3.api.Error>, Result<ApiError, Unit>> {
  override fun invoke(
    result: UpdateDebitCardAliasMutation.Data,
    errors: List<com.apollographql.apollo3.api.Error>
  ): Result<ApiError, Unit> {
    // The when is an exhaustive expression with no else branch, so adding a constant to
    // MutationResultStatus stops this from compiling until that constant is handled here.
    return when (result.paymentsUpdateCard.status) {
      MutationResultStatus.SUCCESS, MutationResultStatus.PARTIAL -> {
        Result.Success(Unit)
      }
      MutationResultStatus.FAILED, MutationResultStatus.UNKNOWN__ -> {
        // FAILED and UNKNOWN__ both become ApiError.UnknownError, so callers cannot tell them
        // apart.
        Result.Failure(ApiError.UnknownError)
      }
    }
  }
}
