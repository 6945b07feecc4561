/*
 * Reads and writes the data root of the delete-favorite-list mutation, whose single field
 * favoriteListDeleteV2 is parsed as a nested object by ErrorStatusAdapter5.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.DeleteFavoriteListMutation
import com.apollographql.apollo3.api.obj

object FavoriteListDeleteAdapter : Adapter<DeleteFavoriteListMutation.Data> {
  val RESPONSE_KEYS = listOf("favoriteListDeleteV2")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteFavoriteListMutation.Data {
    var favoriteListDeleteV2: DeleteFavoriteListMutation.FavoriteListDeleteV2? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // obj(false) opens and closes the nested JSON object around ErrorStatusAdapter5 without
        // buffering it. There is no nullable() wrapper, so the value is expected to be a JSON
        // object.
        0 -> favoriteListDeleteV2 = ErrorStatusAdapter5.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The field is required: an absent key leaves it null, and the !! throws.
    return DeleteFavoriteListMutation.Data(
      favoriteListDeleteV2 = favoriteListDeleteV2!!,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteFavoriteListMutation.Data) {
    writer.name("favoriteListDeleteV2")
    ErrorStatusAdapter5.obj(false).toJson(writer, customScalarAdapters, value.favoriteListDeleteV2)
  }
}
