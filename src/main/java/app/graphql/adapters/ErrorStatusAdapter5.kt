/*
 * Converts the result object of the favorite list deletion mutation between JSON and
 * DeleteFavoriteListMutation.FavoriteListDeleteV2. fromJson accepts the fields in any order, and
 * toJson writes errorMessage before status.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.DeleteFavoriteListMutation
import app.model4.MutationResultStatus
import com.apollographql.apollo3.api.NullableStringAdapter

object ErrorStatusAdapter5 : Adapter<DeleteFavoriteListMutation.FavoriteListDeleteV2> {
  /**
   * The indexes in this list are the branch numbers in fromJson's when, so reordering the list
   * without changing the branches swaps the fields.
   */
  val RESPONSE_NAMES = listOf("errorMessage", "status")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DeleteFavoriteListMutation.FavoriteListDeleteV2 {
    var errorMessage: String? = null
    var status: MutationResultStatus? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> errorMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> {
          val k = reader.nextString()!!
          // A status string that matches no rawValue becomes UNKNOWN__ instead of failing, so the
          // original text is lost and a later toJson writes UNKNOWN__'s rawValue.
          status = MutationResultStatus.values().firstOrNull { it.rawValue == k }
              ?: MutationResultStatus.UNKNOWN__
        }
        else -> break
      }
    }
    // status!! throws if the object had no status field, while a missing errorMessage simply stays
    // null.
    return DeleteFavoriteListMutation.FavoriteListDeleteV2(
        errorMessage = errorMessage, status = status!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: DeleteFavoriteListMutation.FavoriteListDeleteV2) {
    writer.name("errorMessage")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorMessage)
    writer.name("status")
    writer.value(value.status.rawValue)
  }
}
