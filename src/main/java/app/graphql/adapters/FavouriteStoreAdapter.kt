/*
 * Converts the JSON data object of FavoriteStoreQuery, which holds one nullable field, to and from
 * FavoriteStoreQuery.Data. Both directions hand the nested store object to
 * FragmentTypenameAdapter2. That adapter is wrapped by obj(true), which buffers the object so
 * fragment adapters can rewind over it, and by nullable(), which turns JSON null into Kotlin null
 * and back.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FavoriteStoreQuery
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object FavouriteStoreAdapter : Adapter<FavoriteStoreQuery.Data> {

    val RESPONSE_NAMES = listOf("storesFavouriteStore")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoriteStoreQuery.Data {
        var storesFavouriteStore: FavoriteStoreQuery.StoresFavouriteStore? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {

                // A missing or null storesFavouriteStore leaves the value null, and no check
                // follows, so a data object without a store is still built.
                0 -> storesFavouriteStore =
                    FragmentTypenameAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return FavoriteStoreQuery.Data(
            storesFavouriteStore = storesFavouriteStore
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FavoriteStoreQuery.Data,
    ) {
        writer.name("storesFavouriteStore")
        FragmentTypenameAdapter2.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.storesFavouriteStore)
    }
}
