package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.SearchRecipeQuery.Data
import app.graphql3.SearchRecipeQuery.RecipeSearchV2

/**
 * Reads and writes the root Data of the recipe search, holding only "recipeSearchV2".
 */
object RecipeSearchAdapter : Adapter3<Data> {
    val RESPONSE_NAMES: List<String> = listOf(
        "recipeSearchV2",
    )

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Data {
        var recipeSearchV2: RecipeSearchV2? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> recipeSearchV2 =
                    Adapters.wrap(RecipeQueryAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Throws if "recipeSearchV2" was absent; the field has no nullable wrapper, so null is not
        // accepted either.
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
        Adapters.wrap(RecipeQueryAdapter, false).toJson(writer, customScalarAdapters,
            value.recipeSearchV2)
    }
}
