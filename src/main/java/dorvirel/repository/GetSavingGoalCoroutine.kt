package dorvirel.repository

import app.converter.NamedIdConverter
import app.converter.NamedIdQuery
import app.graphql3.GetPurchaseStampSavingGoalQuery
import result.Result2

class GetSavingGoalCoroutine(
  private val repository: DorviRelGoalRepository,
) {

  /**
   * A null value in the success case is passed through unchanged; only transport failures become
   * CommonError.
   */
  suspend operator fun invoke(): Result2<DorviRelError, NamedId?> {
    return when (
      val operationCall = repository.graphQLClient.eitherOperationCall(
        NamedIdQuery(
          GetPurchaseStampSavingGoalQuery(),
          NamedIdConverter(),
          false, 0,
        ),
      )
    ) {
      is Result2.Success -> Result2.Success(operationCall.value)
      is Result2.Failure -> Result2.Failure(DorviRelError.CommonError(operationCall.error))
    }
  }
}
