// Operation models written from the adapters that fill them.
package app.graphql3

import app.graphql.adapters.SavingGoalDeleteAdapter
import app.model4.MutationResultStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * This mutation holds no state and no variables, so equals and hashCode below make every instance
 * equal to every other.
 */
class DeletePurchaseStampSavingGoalMutation : Mutation<DeletePurchaseStampSavingGoalMutation.Data> {
  data class Data(
    val purchaseStampSavingGoalDelete: DeletePurchaseStampSavingGoalMutation.PurchaseStampSavingGoalDelete
  ) : Mutation.Data

  /**
   * status is required, while errorMessage may be null. These are the two fields the document
   * selects.
   */
  data class PurchaseStampSavingGoalDelete(
    val errorMessage: String?,
    val status: MutationResultStatus
  )

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  /**
   * The data adapter is wrapped as a JSON object adapter, with false passed as its buffering flag.
   */
  override fun adapter(): Adapter<Data> = SavingGoalDeleteAdapter.obj(false)

  // The delete takes no variables: the member's one saving goal is removed.
  override fun document(): String =
    "mutation DeletePurchaseStampSavingGoal { purchaseStampSavingGoalDelete { status errorMessage } }"

  /**
   * Nothing is written because the document declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * Returns a fixed operation id, the same for every instance.
   */
  override fun id(): String = "b7ca080656b5014f26254473e218e045d6a9d275ee81e405c67596ce39d99623"

  override fun name(): String = "DeletePurchaseStampSavingGoal"

  /**
   * Compares by class only, so any two instances are equal. hashCode uses the class hash to stay
   * consistent with this.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == DeletePurchaseStampSavingGoalMutation::class

  override fun hashCode(): Int = DeletePurchaseStampSavingGoalMutation::class.hashCode()
}
