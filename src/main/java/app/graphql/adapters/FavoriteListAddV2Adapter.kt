package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.CreateFavoriteListMutation.CreateFavoriteListData
import app.graphql3.CreateFavoriteListMutation.FavoriteListPayload

/**
 * Wraps the one required "favoriteListAddV2" payload, delegated to StatusResultAdapter2.
 */
internal object FavoriteListAddV2Adapter : Adapter3<CreateFavoriteListData> {
  val FIELD_NAMES = listOf<String>("favoriteListAddV2")

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): CreateFavoriteListData {
    var __favoriteListAddV2 : FavoriteListPayload? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // Not wrapped in nullable, so a JSON null here reaches StatusResultAdapter2 instead of
        // giving null.
        0 -> __favoriteListAddV2 = Adapters.obj(StatusResultAdapter2, false).read(reader, customScalarAdapters)
        else -> break
      }
    }
  // Throws NullPointerException if the field never appeared, since the payload is required.
  return CreateFavoriteListData(favoriteListAddV2 = __favoriteListAddV2!!, )
  }

  override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateFavoriteListData) {
    writer.name("favoriteListAddV2")
    Adapters.obj(StatusResultAdapter2, false).write(writer, customScalarAdapters, value.favoriteListAddV2)
  }
}
