package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader
import app.graphql.runtime.JsonWriter
import app.graphql3.FavoriteStoreQuery

/**
 * The favourite store may be null; its object adapter is built with the flag true, which is used
 * the same way in reading and writing.
 */
object FavouriteStoreAdapter : Adapter<FavoriteStoreQuery.Data> {

    val RESPONSE_NAMES = listOf("storesFavouriteStore")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoriteStoreQuery.Data {
        var storesFavouriteStore: FavoriteStoreQuery.StoresFavouriteStore? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {

                0 -> storesFavouriteStore =
                    Adapters.nullable(Adapters.obj(FragmentTypenameAdapter2, true)).fromJson(reader, customScalarAdapters)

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
        // The toJson wrapping must match fromJson or a written value will not read back into the
        // same shape.
        writer.name("storesFavouriteStore")
        Adapters.nullable(Adapters.obj(FragmentTypenameAdapter2, true))
            .toJson(writer, customScalarAdapters, value.storesFavouriteStore)
    }
}
