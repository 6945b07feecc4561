// Operation models written from the adapters that fill them (issues 22-23, genmodels.py).
package app.graphql3

import app.model4.MutationResultStatus
import com.apollographql.apollo3.api.Mutation

class DeletePurchaseStampSavingGoalMutation {
  data class Data(
    val purchaseStampSavingGoalDelete: DeletePurchaseStampSavingGoalMutation.PurchaseStampSavingGoalDelete
  ) : Mutation.Data

  data class PurchaseStampSavingGoalDelete(
    val errorMessage: String?,
    val status: MutationResultStatus
  )

}
