package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.AddProductToFavoriteListMutation.AddProductData
import app.graphql3.AddProductToFavoriteListMutation.FavoriteListProductsAddV2

/**
 * Reads and writes the AddProductData root, holding the required "favoriteListProductsAddV2"
 * object parsed by StatusAdapter2.
 */
object FavoriteListProductsAddAdapter : Adapter3<AddProductData> {
    val RESPONSE_NAMES: List<String> = listOf(
        "favoriteListProductsAddV2",
    )

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
        AddProductData {
        // Stays null until the matching key is read; any other key ends the loop.
        var favoriteListProductsAddV2: FavoriteListProductsAddV2? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> favoriteListProductsAddV2 =
                    Adapters.wrap(StatusAdapter2, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Throws when the response lacks "favoriteListProductsAddV2".
        return AddProductData(
            favoriteListProductsAddV2 = favoriteListProductsAddV2!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AddProductData,
    ) {
        writer.name("favoriteListProductsAddV2")
        Adapters.wrap(StatusAdapter2, false).toJson(writer, customScalarAdapters,
            value.favoriteListProductsAddV2)
    }
}
