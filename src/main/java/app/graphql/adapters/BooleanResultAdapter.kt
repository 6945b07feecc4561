/*
 * Converts the result of the remove-recipe-from-all-categories mutation between JSON and Kotlin,
 * carrying one required Boolean under the key result.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RemoveRecipeFromAllCategoriesMutation

object BooleanResultAdapter : Adapter<RemoveRecipeFromAllCategoriesMutation.RecipeCollectionRemoveRecipeFromCategoriesV3> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveRecipeFromAllCategoriesMutation.RecipeCollectionRemoveRecipeFromCategoriesV3 {
        var _result_Boolean: kotlin.Boolean? = null

        // Only index 0 is handled; the first selectName result outside the cases ends the loop,
        // and closing the object is left to the caller.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> _result_Boolean = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A missing result key leaves _result_Boolean null, so the !! throws rather than
        // defaulting to false.
        return RemoveRecipeFromAllCategoriesMutation.RecipeCollectionRemoveRecipeFromCategoriesV3(
            result = _result_Boolean!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveRecipeFromAllCategoriesMutation.RecipeCollectionRemoveRecipeFromCategoriesV3) {
        writer.name("result")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
    }

    val RESPONSE_KEYS = listOf("result")
}
