/*
 * Converts the FavoriteListChangeV2 result of UpdateFavoriteListMutation, an optional error
 * message plus a required MutationResultStatus enum, between JSON and its model.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.UpdateFavoriteListMutation.FavoriteListChangeV2
import app.model4.MutationResultStatus

object ErrorStatusAdapter3 : Adapter<FavoriteListChangeV2> {
  val responseNames = listOf("errorMessage", "status")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoriteListChangeV2 {
    var errorMessage: String? = null
    var status: MutationResultStatus? = null

    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> errorMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> {
          // The status arrives as a raw string: a JSON null throws at !!, and a string that
          // matches no constant's rawValue becomes UNKNOWN__.
          val __rawValue: String = reader.nextString()!!
          status = MutationResultStatus.values().firstOrNull { it.rawValue == __rawValue } ?: MutationResultStatus.UNKNOWN__
        }
        else -> break
      }
    }

    // errorMessage may stay null, but a missing status throws at !!.
    return FavoriteListChangeV2(
      errorMessage = errorMessage,
      status = status!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FavoriteListChangeV2) {
    writer.name("errorMessage")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorMessage)

    writer.name("status")
    // Writing uses rawValue directly, so every status except UNKNOWN__ is written back as the same
    // string it was matched from.
    writer.value(value.status.rawValue)
  }
}
