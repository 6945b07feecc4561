package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.ReaderUtils
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.DeleteFavoriteListMutation
import app.model4.MutationResultStatus

object ErrorStatusAdapter5 : Adapter<DeleteFavoriteListMutation.FavoriteListDeleteV2> {
  /**
   * Here errorMessage is index 0 and status index 1, the reverse of the save-goal mutation
   * adapter.
   */
  val RESPONSE_NAMES = listOf("errorMessage", "status")

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      DeleteFavoriteListMutation.FavoriteListDeleteV2 {
    var errorMessage: String? = null
    var status: MutationResultStatus? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> errorMessage = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> {
          val k = ReaderUtils.nextString(reader, "reader", customScalarAdapters,
              "customScalarAdapters")
          // Unrecognised status strings map to UNKNOWN__ instead of throwing.
          status = MutationResultStatus.values().firstOrNull { it.rawValue == k }
              ?: MutationResultStatus.UNKNOWN__
        }
        else -> break
      }
    }
    // Throws when "status" never appeared; errorMessage may stay null.
    return DeleteFavoriteListMutation.FavoriteListDeleteV2(
        errorMessage = errorMessage, status = status!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: DeleteFavoriteListMutation.FavoriteListDeleteV2) {
    writer.name("errorMessage")
    Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.errorMessage)
    writer.name("status")
    // Status goes through writeValue rather than writer.value(rawValue).
    writeValue(value.status, "value", writer)
  }
}
