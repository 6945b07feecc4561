package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.CreateRecipeCollectionMutation.CreateRecipeCollectionData
import app.graphql3.CreateRecipeCollectionMutation.RecipeCollectionCreateCategoryV2

/**
 * Wraps the required result of the create-category mutation, decoded by ResultAdapter5.
 */
object RecipeCollectionCreateCategoryAdapter : Adapter3<CreateRecipeCollectionData> {
    private val RESPONSE_NAMES = listOf("recipeCollectionCreateCategoryV2")

    override fun fromJson(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters,
    ): CreateRecipeCollectionData {
        var recipeCollectionCreateCategoryV2: RecipeCollectionCreateCategoryV2? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The cast fails if ResultAdapter5 yields anything other than
                // RecipeCollectionCreateCategoryV2.
                0 -> recipeCollectionCreateCategoryV2 = Adapters.obj(ResultAdapter5).fromJson(reader, customScalarAdapters) as RecipeCollectionCreateCategoryV2
                else -> break@loop
            }
        }
        // Throws if the mutation field is absent from the response object.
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
        Adapters.obj(ResultAdapter5).toJson(writer, customScalarAdapters, value.recipeCollectionCreateCategoryV2)
    }
}
