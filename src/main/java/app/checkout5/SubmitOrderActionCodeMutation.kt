/*
 * Sends an action code to the server as a mutation and reads back a result status with an optional
 * error message. serializeVariables writes the single actionCode variable, and
 * OrderSubmitActionCodeAdapter parses the response into Data. Equality, hashing and toString
 * depend on actionCode alone.
 */
package app.checkout5

import com.apollographql.apollo3.api.json.JsonWriter
import app.checkout.graphql.OrderSubmitActionCodeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import app.model4.MutationResultStatus
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj

class SubmitOrderActionCodeMutation(val actionCode: String) : Mutation<SubmitOrderActionCodeMutation.Data> {

  override fun id(): String = "7b94713b1b4afdbae34b4ca978d50c18680a2df00aacc1c08e448a5667daf3a5"

  override fun name(): String = "SubmitOrderActionCode"

  override fun document(): String = "mutation SubmitOrderActionCode(\$actionCode: String!) { orderSubmitActionCode(actionCode: \$actionCode) { errorMessage status } }"

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun adapter(): Adapter<Data> = OrderSubmitActionCodeAdapter.obj(false)

  /**
   * Writes just the actionCode name and its string value, so an object must already be open on
   * writer.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("actionCode")
    StringAdapter.toJson(writer, customScalarAdapters, this.actionCode)
  }

  /**
   * Prints the code as it is, so a code abc gives SubmitOrderActionCodeMutation(actionCode=abc).
   */
  override fun toString(): String = buildString {
    append("SubmitOrderActionCodeMutation(")
    append("actionCode=")
    append(this@SubmitOrderActionCodeMutation.actionCode)
    append(")")
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is SubmitOrderActionCodeMutation) {
      return false
    }
    return this.actionCode == other.actionCode
  }

  override fun hashCode(): Int = this.actionCode.hashCode()
  data class Data(val orderSubmitActionCode: OrderSubmitActionCode) : Mutation.Data

  /**
   * errorMessage may be null, while status is declared non-null in the parsed result.
   */
  data class OrderSubmitActionCode(
    val errorMessage: String?,
    val status: MutationResultStatus,
  )
}
