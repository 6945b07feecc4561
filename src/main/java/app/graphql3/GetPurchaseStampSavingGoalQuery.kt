/*
 * Describes a GraphQL query with no variables that fetches the purchase-stamp saving goal with its
 * name and amount. SavingGoalAdapter, wrapped with obj(false), reads the reply into Data.
 * PurchaseStampSavingGoal holds an Amount that carries only the numeric amount.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.SavingGoalAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

 class GetPurchaseStampSavingGoalQuery():
    Query<GetPurchaseStampSavingGoalQuery.Data> {
  
  /**
   * The goal is nullable, so callers must handle a reply that has no saving goal.
   */
  data class Data(
    val purchaseStampSavingGoal: PurchaseStampSavingGoal?,
  ): Query.Data

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun adapter(): Adapter<Data> = SavingGoalAdapter.obj(false)

  override fun document(): String = "query GetPurchaseStampSavingGoal { purchaseStampSavingGoal { amount { amount } name } }"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * Instances hold no state, so any two are equal and share the class hash.
   */
  override fun equals(other: Any?): Boolean = other is GetPurchaseStampSavingGoalQuery

  override fun hashCode(): Int = GetPurchaseStampSavingGoalQuery::class.hashCode()

  override fun name(): String = "GetPurchaseStampSavingGoal"

   data class PurchaseStampSavingGoal(
    val amount: Amount,
    val name: String,
  )


   /**
    * This Amount is separate from the Amount in GetPaymentGiftCardsQuery and has no formatted
    * text, matching the document, which selects only amount.
    */
   data class Amount(
    val amount: Double,
  )

  companion object {
    private val OPERATION_ID: String =
        "558de3cb60b97ac77f98d28289dcd48aafb3bcbad60ed8865765256bb416dea9"
  }

  override fun id(): String = OPERATION_ID
}
