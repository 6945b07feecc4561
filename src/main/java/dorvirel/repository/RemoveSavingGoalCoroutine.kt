/*
 * Deletes the saving goal through a GraphQL mutation and reduces the reply to a Result2 that
 * carries Unit on success. A failed call arrives as Left and becomes CommonError, while a
 * delivered reply is judged by its status.
 */
package dorvirel.repository

import arrow.core.Either
import app.converter.FieldSelector
import app.converter.FieldSelectorQuery
import app.graphql3.DeletePurchaseStampSavingGoalMutation
import app.model4.MutationResultStatus
import result.Result2

class RemoveSavingGoalCoroutine(
  private val repository: DorviRelGoalRepository,
) {

  suspend operator fun invoke(): Result2<DorviRelError, Unit> {
    return when (
      val operationCall = repository.graphQLClient.eitherOperationCall(
        FieldSelectorQuery(
          DeletePurchaseStampSavingGoalMutation(),
          FieldSelector(),
          false, 0,
        ),
      )
    ) {
      is Either.Right -> {
        // PARTIAL is treated as success, while FAILED and UNKNOWN__ become distinct errors so
        // callers can tell them apart.
        when (operationCall.value.status) {
          MutationResultStatus.SUCCESS, MutationResultStatus.PARTIAL -> Result2.Success(Unit)
          MutationResultStatus.FAILED -> Result2.Failure(DorviRelError.GoalMutationFailed)
          MutationResultStatus.UNKNOWN__ -> Result2.Failure(DorviRelError.UnknownOperationResult)
        }
      }

      is Either.Left -> Result2.Failure(DorviRelError.CommonError(operationCall.value))
    }
  }
}
