/*
 * Handles the root Data of RemoveRecipeFromAllCategoriesMutation, whose single required field
 * holds a nested result object that BooleanResultAdapter reads and writes.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.RemoveRecipeFromAllCategoriesMutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object RemoveRecipeFromCategoriesAdapter : Adapter<RemoveRecipeFromAllCategoriesMutation.Data> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): RemoveRecipeFromAllCategoriesMutation.Data {
        // This shorter local name holds the value stored under the long
        // recipeCollectionRemoveRecipeFromCategoriesV3 field.
        var recipeCollection: RemoveRecipeFromAllCategoriesMutation.RecipeCollectionRemoveRecipeFromCategoriesV3? =
            null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // There is no nullable() wrapper here, so the nested value is read as a non-null
                // object.
                0 -> recipeCollection =
                    BooleanResultAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the field is missing, the !! throws NullPointerException and no Data is returned.
        return RemoveRecipeFromAllCategoriesMutation.Data(
            recipeCollectionRemoveRecipeFromCategoriesV3 = recipeCollection!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RemoveRecipeFromAllCategoriesMutation.Data,
    ) {
        writer.name("recipeCollectionRemoveRecipeFromCategoriesV3")
        BooleanResultAdapter.obj(false)
            .toJson(writer, customScalarAdapters, value.recipeCollectionRemoveRecipeFromCategoriesV3)
    }

    /**
     * This single name must match the one toJson writes for the response to round-trip.
     */
    private val RESPONSE_NAMES = listOf("recipeCollectionRemoveRecipeFromCategoriesV3")
}
