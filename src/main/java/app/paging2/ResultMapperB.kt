/*
 * Maps UpdateSelectedDebitCardMutation data to a Result with no payload, using the same status
 * rule as ResultMapperA. The outcome depends only on paymentsUpdateCard.status.
 */
package app.paging2

import app.graphql3.UpdateSelectedDebitCardMutation
import app.model4.MutationResultStatus
import app.util.result.ApiError
import result.Result2 as Result
import kotlin.jvm.functions.Function2

// Successful and partial updates count as success, everything else as an unknown error.
class ResultMapperB : Function2<UpdateSelectedDebitCardMutation.UpdateSelectedDebitCardData, List<com.apollographql.apollo3.api.Error>, Result<ApiError, Unit>> {
  override fun invoke(
    result: UpdateSelectedDebitCardMutation.UpdateSelectedDebitCardData,
    errors: List<com.apollographql.apollo3.api.Error>
  ): Result<ApiError, Unit> {
    // This when has no else branch, so any new MutationResultStatus constant must be added here
    // before the code compiles again.
    return when (result.paymentsUpdateCard.status) {
      MutationResultStatus.SUCCESS, MutationResultStatus.PARTIAL -> {
        Result.Success(Unit)
      }
      MutationResultStatus.FAILED, MutationResultStatus.UNKNOWN__ -> {
        // Both the failed status and the unknown one end up as the same ApiError.UnknownError.
        Result.Failure(ApiError.UnknownError)
      }
    }
  }
}
