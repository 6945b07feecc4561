/*
 * Reads and writes the favorite list mutation data. Its single required favoriteListChangeV2
 * object is handled by ErrorStatusAdapter3.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.UpdateFavoriteListMutation
import com.apollographql.apollo3.api.obj

object FavoriteListChangeAdapter : Adapter<UpdateFavoriteListMutation.Data> {
    val fieldNames = listOf("favoriteListChangeV2")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateFavoriteListMutation.Data) {
        writer.name("favoriteListChangeV2")
        // There is no nullable() wrapper here, so the value must be present. obj(false) writes it
        // as its own object.
        ErrorStatusAdapter3.obj(false).toJson(writer, customScalarAdapters, value.favoriteListChangeV2)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateFavoriteListMutation.Data {
        var favoriteListChange: UpdateFavoriteListMutation.FavoriteListChangeV2? = null

        while (reader.selectName(fieldNames) == 0) {
            favoriteListChange = ErrorStatusAdapter3.obj(false).fromJson(reader, customScalarAdapters)
        }

        // If the response lacks favoriteListChangeV2, the variable is still null and !! throws a
        // NullPointerException.
        return UpdateFavoriteListMutation.Data(
            favoriteListChangeV2 = favoriteListChange!!,
        )
    }
}
