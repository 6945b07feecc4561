package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.UpdateFavoriteListMutation

/**
 * Converts the mutation's top-level data, whose single field is required and non-null.
 */
object FavoriteListChangeAdapter : Adapter3<UpdateFavoriteListMutation.Data> {
    val fieldNames = listOf("favoriteListChangeV2")

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateFavoriteListMutation.Data) {
        writer.name("favoriteListChangeV2")
        // The wrapped adapter is built with isNullable = false, so a null value is not written as
        // a JSON null.
        Adapters.objectAdapter(
            wrapped = ErrorStatusAdapter3,
            isNullable = false
        ).write(writer, customScalarAdapters, value.favoriteListChangeV2)
    }

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): UpdateFavoriteListMutation.Data {
        var favoriteListChange: UpdateFavoriteListMutation.FavoriteListChangeV2? = null

        // If the key is absent, favoriteListChange stays null and the !! below throws.
        while (reader.selectName(fieldNames) == 0) {
            favoriteListChange = Adapters.objectAdapter(ErrorStatusAdapter3, isNullable = false).read(reader, customScalarAdapters)
        }

        return UpdateFavoriteListMutation.Data(
            favoriteListChangeV2 = favoriteListChange!!,
        )
    }
}
