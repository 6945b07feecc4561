/*
 * Reads and writes the Data root of SearchRecipeQuery. Its single required field, recipeSearchV2,
 * is handed to RecipeQueryAdapter as a nested object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.SearchRecipeQuery.Data
import app.graphql3.SearchRecipeQuery.RecipeSearchV2
import com.apollographql.apollo3.api.obj

object RecipeSearchAdapter : Adapter<Data> {
    val RESPONSE_NAMES: List<String> = listOf(
        "recipeSearchV2",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var recipeSearchV2: RecipeSearchV2? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(false) opens and closes the nested object around RecipeQueryAdapter, which
                // then sees only the inner fields. The false flag streams the object rather than
                // buffering it.
                0 -> recipeSearchV2 =
                    RecipeQueryAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If recipeSearchV2 was absent, the !! throws NullPointerException.
        return Data(
            recipeSearchV2 = recipeSearchV2!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Data,
    ) {
        writer.name("recipeSearchV2")
        RecipeQueryAdapter.obj(false).toJson(writer, customScalarAdapters,
            value.recipeSearchV2)
    }
}
