/*
 * Reads and writes the Data of the add-to-favorite-list mutation. Its only field,
 * favoriteListProductsAddV2, is parsed as a nested object by StatusAdapter2. fromJson never opens
 * an object, so the reader must already be inside the enclosing one. toJson likewise emits only
 * the name and the value.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.AddProductToFavoriteListMutation.Data as AddProductData
import app.graphql3.AddProductToFavoriteListMutation.FavoriteListProductsAddV2
import com.apollographql.apollo3.api.obj

object FavoriteListProductsAddAdapter : Adapter<AddProductData> {
    val RESPONSE_NAMES: List<String> = listOf(
        "favoriteListProductsAddV2",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AddProductData {
        var favoriteListProductsAddV2: FavoriteListProductsAddV2? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> favoriteListProductsAddV2 =
                    StatusAdapter2.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A response lacking favoriteListProductsAddV2 makes the !! throw NullPointerException, so
        // no Data is built without it.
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
        StatusAdapter2.obj(false).toJson(writer, customScalarAdapters,
            value.favoriteListProductsAddV2)
    }
}
