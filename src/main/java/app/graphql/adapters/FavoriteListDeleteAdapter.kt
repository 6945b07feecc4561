package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.DeleteFavoriteListMutation

/**
 * Wraps the single result of the delete favorite list mutation.
 */
object FavoriteListDeleteAdapter : Adapter3<DeleteFavoriteListMutation.DeleteFavoriteListData> {
  val RESPONSE_KEYS = listOf("favoriteListDeleteV2")
  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): DeleteFavoriteListMutation.DeleteFavoriteListData {
    var favoriteListDeleteV2: DeleteFavoriteListMutation.FavoriteListDeleteV2? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // The result is parsed as a required object; a JSON null is not accepted.
        0 -> favoriteListDeleteV2 = Adapters.obj(ErrorStatusAdapter5, false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws if the response lacked the result field entirely.
    return DeleteFavoriteListMutation.DeleteFavoriteListData(
      favoriteListDeleteV2 = favoriteListDeleteV2!!,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteFavoriteListMutation.DeleteFavoriteListData) {
    writer.name("favoriteListDeleteV2")
    Adapters.obj(ErrorStatusAdapter5, false).toJson(writer, customScalarAdapters, value.favoriteListDeleteV2)
  }
}
