/*
 * Maps the data of the set favourite store mutation between JSON and SetFavoriteStoreData. Its one
 * field, the mutation's result object, goes through ErrorMessageStatusAdapter2 and may be null. A
 * null or missing result still yields a SetFavoriteStoreData.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.SetFavoriteStoreMutation.SetFavoriteStoreData
import app.graphql3.SetFavoriteStoreMutation.StoresSetFavouriteStore
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object SetFavouriteStoreAdapter : Adapter<SetFavoriteStoreData> {
  private val RESPONSE_NAMES = listOf(
    "storesSetFavouriteStore"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetFavoriteStoreData {
    var storesSetFavouriteStore: StoresSetFavouriteStore? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> storesSetFavouriteStore = ErrorMessageStatusAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return SetFavoriteStoreData(
      storesSetFavouriteStore = storesSetFavouriteStore
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetFavoriteStoreData) {
    writer.name("storesSetFavouriteStore")
    // The nullable wrapper means a result held as null is written back as a JSON null under the
    // same name.
    ErrorMessageStatusAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.storesSetFavouriteStore)
  }
}
