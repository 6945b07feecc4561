/*
 * Sends a mutation that deletes one order, identified by an integer id. The server returns a
 * non-null status and an optional error message. Variables are written by serializeVariables, and
 * the response is parsed by OrderDeleteAdapter wrapped in obj(). Two instances are equal exactly
 * when their orderId values match.
 */
package app.graphql3

import app.graphql.adapters.OrderDeleteAdapter

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.model4.MutationResultStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// QL OPERATION NAME: DeleteOrder
class DeleteOrderMutation(
  val orderId: Int,
) : Mutation<DeleteOrderMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  /**
   * The orderId is written as a JSON number. For example, orderId 42 produces "orderId": 42, which
   * fills the Int! variable in the document.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("orderId")
    IntAdapter.toJson(writer, customScalarAdapters, orderId)
  }

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun adapter(): Adapter<Data> = OrderDeleteAdapter.obj()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DeleteOrderMutation) return false

    return orderId == other.orderId
  }

  /**
   * Uses the Int itself as the hash, which is consistent with equals comparing only orderId.
   */
  override fun hashCode(): Int = orderId

  override fun toString(): String = "DeleteOrderMutation(orderId=$orderId)"

  /**
   * errorMessage is nullable, while status is always present in the parsed result.
   */
  data class OrderDelete(
    val status: MutationResultStatus,
    val errorMessage: String?,
  )

  data class Data(
    val orderDelete: OrderDelete,
  ) : Mutation.Data

  companion object {
    val OPERATION_DOCUMENT: String =
        "mutation DeleteOrder(\$orderId: Int!) { orderDelete(id: \$orderId) { status errorMessage } }"

    val OPERATION_ID: String =
        "ba649a89d84b0eb59d898cd81452905b7611837496335e5298bdb7c1c1b75ad0"

    val OPERATION_NAME: String = "DeleteOrder"
  }
}
