/*
 * Reads and writes the data object of FetchFavoriteListsQuery. Its single "favoriteListV2" field
 * is an optional JSON array of objects, each handled by TypenameValueAdapter2.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchFavoriteListsQuery

/** Reads and writes the favoriteListV2 response field. */
object FavoriteListAdapter : Adapter<FetchFavoriteListsQuery.Data> {
    val RESPONSE_NAMES = listOf("favoriteListV2")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchFavoriteListsQuery.Data {
        var favoriteListV2: List<app.graphql3.FetchFavoriteListsQuery.FavoriteListV2>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The adapters compose from the inside out. obj(true) handles one element and
                // buffers that element's object before the inner adapter reads it. list() repeats
                // this over the array, and nullable() lets the whole array be null.
                0 -> favoriteListV2 = TypenameValueAdapter2.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return FetchFavoriteListsQuery.Data(
           favoriteListV2 = favoriteListV2
        )
    }

    /**
     * A null list is written as "favoriteListV2": null rather than being left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchFavoriteListsQuery.Data) {
        writer.name("favoriteListV2")
        TypenameValueAdapter2.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.favoriteListV2)
    }

}
