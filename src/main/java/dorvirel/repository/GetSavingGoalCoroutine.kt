/*
 * Queries the current purchase-stamp saving goal and turns the Either result into a Result2: Right
 * becomes Success, possibly holding a null goal, and Left is wrapped as CommonError.
 */
package dorvirel.repository

import arrow.core.Either
import app.converter.NamedIdConverter
import app.converter.NamedIdQuery
import app.graphql3.GetPurchaseStampSavingGoalQuery
import app.stamps.model.DorviRelModel
import result.Result2

class GetSavingGoalCoroutine(
  private val repository: DorviRelGoalRepository,
) {

  suspend operator fun invoke(): Result2<DorviRelError, DorviRelModel.PurchaseGoal?> {
    // Binding the call in the when subject lets each branch read value smart-cast to its Either
    // side.
    return when (
      val operationCall = repository.graphQLClient.eitherOperationCall(
        NamedIdQuery(
          GetPurchaseStampSavingGoalQuery(),
          NamedIdConverter(),
          false, 0,
        ),
      )
    ) {
      is Either.Right -> Result2.Success(operationCall.value)
      is Either.Left -> Result2.Failure(DorviRelError.CommonError(operationCall.value))
    }
  }
}
