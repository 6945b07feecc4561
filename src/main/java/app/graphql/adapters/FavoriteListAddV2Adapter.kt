/*
 * Maps the Data of CreateFavoriteListMutation to and from JSON. Its one field,
 * "favoriteListAddV2", is handed to StatusResultAdapter2 as a nested, unbuffered object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.CreateFavoriteListMutation.Data as CreateFavoriteListData
import app.graphql3.CreateFavoriteListMutation.FavoriteListAddV2 as FavoriteListPayload
import com.apollographql.apollo3.api.obj

internal object FavoriteListAddV2Adapter : Adapter<CreateFavoriteListData> {
  val FIELD_NAMES = listOf<String>("favoriteListAddV2")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateFavoriteListData {
    var __favoriteListAddV2 : FavoriteListPayload? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // There is no nullable() wrapper, so a JSON null here goes straight to the object wrapper
        // around StatusResultAdapter2 rather than being accepted as null.
        0 -> __favoriteListAddV2 = StatusResultAdapter2.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
  // The payload is required: if the key never appeared, !! throws NullPointerException.
  return CreateFavoriteListData(favoriteListAddV2 = __favoriteListAddV2!!, )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateFavoriteListData) {
    writer.name("favoriteListAddV2")
    StatusResultAdapter2.obj(false).toJson(writer, customScalarAdapters, value.favoriteListAddV2)
  }
}
