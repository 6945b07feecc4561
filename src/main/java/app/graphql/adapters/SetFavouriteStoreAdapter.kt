package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.SetFavoriteStoreMutation.SetFavoriteStoreData
import app.graphql3.SetFavoriteStoreMutation.StoresSetFavouriteStore

/**
 * Wraps the set-favourite-store mutation result under its single top-level field.
 */
internal object SetFavouriteStoreAdapter : Adapter3<SetFavoriteStoreData> {
  private val RESPONSE_NAMES = listOf(
    "storesSetFavouriteStore"
  )

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): SetFavoriteStoreData {
    var storesSetFavouriteStore: StoresSetFavouriteStore? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The nested result may be null; a non-null object is read by ErrorMessageStatusAdapter2.
        0 -> storesSetFavouriteStore = Adapters.nullable(Adapters.notNull(ErrorMessageStatusAdapter2, false)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the key is absent the field stays null, which is the same as an explicit null here.
    return SetFavoriteStoreData(
      storesSetFavouriteStore = storesSetFavouriteStore
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetFavoriteStoreData) {
    writer.name("storesSetFavouriteStore")
    Adapters.nullable(Adapters.notNull(ErrorMessageStatusAdapter2, false)).toJson(writer, customScalarAdapters, value.storesSetFavouriteStore)
  }
}
