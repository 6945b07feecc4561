/*
 * Maps the RecipeCollectionDeleteCategoryV2 payload of DeleteRecipeCategoryMutation to and from a
 * JSON object holding one required boolean, result. Reading waits for the end of the object before
 * building the model, and writing emits that single name and its value.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.DeleteRecipeCategoryMutation
import com.apollographql.apollo3.api.BooleanAdapter

object ResultAdapter2 : Adapter<DeleteRecipeCategoryMutation.RecipeCollectionDeleteCategoryV2> {
    private val RESPONSE_NAMES: List<String> = listOf("result")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteRecipeCategoryMutation.RecipeCollectionDeleteCategoryV2 {
        var result: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> result = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        

        // A payload without result throws at result!!, so no model exists without a true or false
        // outcome.
        return DeleteRecipeCategoryMutation.RecipeCollectionDeleteCategoryV2(
            result = result!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteRecipeCategoryMutation.RecipeCollectionDeleteCategoryV2) {
        writer.name("result")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
    }
}
