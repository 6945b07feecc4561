/*
 * Reads and writes the orderSubmitActionCode object of the SubmitOrderActionCode mutation. The
 * object holds an optional errorMessage string and a required status, converted between its raw
 * string and MutationResultStatus.
 */
package app.checkout.graphql

import app.checkout5.SubmitOrderActionCodeMutation.OrderSubmitActionCode
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.model4.MutationResultStatus
import com.apollographql.apollo3.api.NullableStringAdapter

object ErrorMessageStatusAdapter : Adapter<OrderSubmitActionCode> {
  val RESPONSE_KEYS = listOf("errorMessage", "status")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderSubmitActionCode {
    var errorMessage: String? = null
    var status: MutationResultStatus? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> errorMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // A JSON null status throws at nextString()!!. A status key that never appears throws
        // later at status!! when the object is built, while a missing errorMessage simply stays
        // null.
        1 -> status = MutationResultStatus.safeValueOf(reader.nextString()!!)
        else -> break
      }
    }

    return OrderSubmitActionCode(
      errorMessage = errorMessage,
      status = status!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderSubmitActionCode) {
    writer.name("errorMessage")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorMessage)
    writer.name("status")
    // Writes the status as its rawValue string.
    writer.value(value.status.rawValue)
  }
}
