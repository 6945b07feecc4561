/*
 * Saves a saving goal with the name and amount given at construction through a GraphQL mutation,
 * mapping the reply to Result2 the same way goal removal does. The lambda picks the
 * purchaseStampSavingGoalSet field out of the response data, and that field's status then decides
 * the outcome.
 */
package dorvirel.repository

import arrow.core.Either
import app.converter.StatusQuery
import app.graphql3.SetPurchaseStampSavingGoalMutation
import app.model4.MutationResultStatus
import result.Result2

class SetSavingGoalCoroutine(
  private val repository: DorviRelGoalRepository,
  private val name: String,
  private val amount: Int,
) {

  suspend operator fun invoke(): Result2<DorviRelError, Unit> {
    return when (
      val operationCall = repository.graphQLClient.eitherOperationCall(
        StatusQuery(
          SetPurchaseStampSavingGoalMutation(name, amount),
          { data, _ -> data.purchaseStampSavingGoalSet },
          false, 0,
        ),
      )
    ) {
      is Either.Right -> {
        // PARTIAL is accepted as success; FAILED and UNKNOWN__ stay separate errors.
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
