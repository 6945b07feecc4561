/*
 * Reads and writes an OrderDelete made of a required enum status and an optional errorMessage
 * string.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.model4.MutationResultStatus
import app.graphql3.DeleteOrderMutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter

object StatusWithErrorAdapter : Adapter<DeleteOrderMutation.OrderDelete> {
  val FIELD_NAMES: List<String> = listOf("status", "errorMessage")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DeleteOrderMutation.OrderDelete {
    var status: MutationResultStatus? = null
    var errorMessage: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // nextString()!! throws on a JSON null. A string matching no entry's rawValue becomes
        // UNKNOWN__ instead of failing, so unrecognised values still parse.
        0 -> status = reader.nextString()!!.let { rawValue -> MutationResultStatus.entries.firstOrNull{ it.rawValue == rawValue } ?: MutationResultStatus.UNKNOWN__ }
        1 -> errorMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // status!! throws if the member was absent; errorMessage stays null when it is absent or null.
    return DeleteOrderMutation.OrderDelete(
      status = status!!,
      errorMessage = errorMessage
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DeleteOrderMutation.OrderDelete
  ) {
    writer.name("status")
    // Writes rawValue, so a status read as UNKNOWN__ is written with UNKNOWN__'s rawValue, not the
    // string originally received.
    writer.value(value.status.rawValue)

    writer.name("errorMessage")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorMessage)
  }
}
