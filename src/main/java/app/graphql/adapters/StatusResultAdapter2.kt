/*
 * Converts the favoriteListAddV2 result of CreateFavoriteListMutation: a status enum, an optional
 * error message and an optional result object. The status string is matched to
 * MutationResultStatus by rawValue inline rather than through an adapter. result is read through
 * obj(true), which buffers the nested object so TypenamedValueAdapter can rewind over it.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.CreateFavoriteListMutation
import app.model4.MutationResultStatus
import com.apollographql.apollo3.api.nullable

@Suppress("UNCHECKED_CAST")
public object StatusResultAdapter2 : Adapter<CreateFavoriteListMutation.FavoriteListAddV2> {
  public val RESPONSE_NAMES: List<String> = listOf(
    "status",
    "errorMessage",
    "result"
  )

  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters):
      CreateFavoriteListMutation.FavoriteListAddV2 {
    var status: MutationResultStatus? = null
    var errorMessage: String? = null
    var result: CreateFavoriteListMutation.Result? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A status string with no matching rawValue, such as "FOO", becomes UNKNOWN__ instead of
        // failing. The original string is not kept.
        0 -> {
          val rawValue = reader.nextString()
          status = MutationResultStatus.values().find { it.rawValue == rawValue }
              ?: MutationResultStatus.UNKNOWN__
        }
        1 -> errorMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> result =
            TypenamedValueAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return CreateFavoriteListMutation.FavoriteListAddV2(
      status = status!!,
      errorMessage = errorMessage,
      result = result
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateFavoriteListMutation.FavoriteListAddV2,
  ) {
    writer.name("status")
    // An UNKNOWN__ status is written as UNKNOWN__'s own rawValue, so an unrecognised server value
    // does not survive a read-then-write round trip.
    writer.value(value.status.rawValue)
    writer.name("errorMessage")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorMessage)
    writer.name("result")
    TypenamedValueAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.result)
  }
}
