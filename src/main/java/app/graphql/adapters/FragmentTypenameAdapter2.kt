/*
 * Reads and writes FavoriteStoreQuery.StoresFavouriteStore, an object that carries a __typename
 * plus fragment fields handled by StoreAdapter. fromJson makes two passes over one JSON object:
 * first it picks out __typename, then it rewinds and lets StoreAdapter read the same object.
 * toJson writes __typename and then StoreAdapter's fields with no key of their own, so they share
 * the object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FavoriteStoreQuery
import app.ixnobex.StoreAdapter

object FragmentTypenameAdapter2 : Adapter<FavoriteStoreQuery.StoresFavouriteStore> {
  val fieldNames: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoriteStoreQuery.StoresFavouriteStore {
    // A missing __typename leaves this null, and the !! in the constructor call below then throws
    // a NullPointerException.
    var typename: String? = null

    while (true) {
      when(reader.selectName(fieldNames)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    // Rewind so the fragment is read from the start of the same object.
    reader.rewind()
    val store = StoreAdapter.fromJson(reader, customScalarAdapters)

    return FavoriteStoreQuery.StoresFavouriteStore(
      typename = typename!!,
      store = store
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FavoriteStoreQuery.StoresFavouriteStore) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    StoreAdapter.toJson(writer, customScalarAdapters, value.store)
  }
}
