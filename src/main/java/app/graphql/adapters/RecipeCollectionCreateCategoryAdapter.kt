/*
 * Decodes the top-level result of the create recipe collection mutation: a single required
 * "recipeCollectionCreateCategoryV2" object whose contents ResultAdapter5 parses. The same
 * adapter, wrapped in obj(), writes the object back out. Changes to the nested shape therefore
 * belong in ResultAdapter5 rather than here.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.CreateRecipeCollectionMutation.CreateRecipeCollectionData
import app.graphql3.CreateRecipeCollectionMutation.RecipeCollectionCreateCategoryV2
import com.apollographql.apollo3.api.obj

object RecipeCollectionCreateCategoryAdapter : Adapter<CreateRecipeCollectionData> {
    private val RESPONSE_NAMES = listOf("recipeCollectionCreateCategoryV2")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CreateRecipeCollectionData {
        var recipeCollectionCreateCategoryV2: RecipeCollectionCreateCategoryV2? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // If ResultAdapter5 returns something other than a
                // RecipeCollectionCreateCategoryV2, the cast throws ClassCastException before the
                // assertion below is reached.
                0 -> recipeCollectionCreateCategoryV2 = ResultAdapter5.obj().fromJson(reader, customScalarAdapters) as RecipeCollectionCreateCategoryV2
                else -> break@loop
            }
        }
        // If the field is missing or null, the assertion fails with NullPointerException.
        return CreateRecipeCollectionData(
            recipeCollectionCreateCategoryV2 = recipeCollectionCreateCategoryV2!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CreateRecipeCollectionData,
    ) {
        writer.name("recipeCollectionCreateCategoryV2")
        ResultAdapter5.obj().toJson(writer, customScalarAdapters, value.recipeCollectionCreateCategoryV2)
    }
}
