package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.CreateFavoriteListMutation
import app.model4.MutationResultStatus
import com.apollographql.apollo3.api.nullable

@Suppress("UNCHECKED_CAST")
public object StatusResultAdapter2 : Adapter<CreateFavoriteListMutation.FavoriteListPayload> {
  public val RESPONSE_NAMES: List<String> = listOf(
    "status",
    "errorMessage",
    "result"
  )

  /**
   * Fields may arrive in any order; each index below is a position in RESPONSE_NAMES.
   */
  public override fun readFrom(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters):
      CreateFavoriteListMutation.FavoriteListPayload {
    var status: MutationResultStatus? = null
    var errorMessage: String? = null
    var result: CreateFavoriteListMutation.FavoriteListResult? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          val rawValue = reader.nextString()
          // A status string with no matching rawValue becomes UNKNOWN__, so new server values
          // don't fail the read.
          status = MutationResultStatus.values().find { it.rawValue == rawValue }
              ?: MutationResultStatus.UNKNOWN__
        }
        1 -> errorMessage = Adapters.nonNullStringAdapter.readFrom(reader, customScalarAdapters)
        // Result may be null; when present it is read with TypenamedValueAdapter.
        2 -> result =
            Adapters.withNullability(TypenamedValueAdapter,
            true).nullable().readFrom(reader, customScalarAdapters)
        else -> break
      }
    }

    return CreateFavoriteListMutation.FavoriteListPayload(
      status = status!!,
      errorMessage = errorMessage,
      result = result
    )
  }

  public override fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateFavoriteListMutation.FavoriteListPayload,
  ) {
    writer.name("status")
    // Writes rawValue so that readFrom can map it back to the same enum entry.
    writer.value(value.status.rawValue)
    writer.name("errorMessage")
    Adapters.nonNullStringAdapter.writeTo(writer, customScalarAdapters, value.errorMessage)
    writer.name("result")
    Adapters.withNullability(TypenamedValueAdapter,
        true).nullable().writeTo(writer, customScalarAdapters, value.result)
  }
}
