/*
 * Decodes the delete-category mutation's data and encodes it back. The data has one required
 * field, recipeCollectionDeleteCategoryV2, whose nested object is read and written by
 * ResultAdapter2 through obj().
 */
package app.graphql.adapters

import app.graphql3.DeleteRecipeCategoryMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Wraps the required result of the delete-category mutation, decoded by ResultAdapter2.
 */
object RecipeCollectionDeleteCategoryAdapter : Adapter<DeleteRecipeCategoryMutation.Data> {
    /**
     * Index 0 is recipeCollectionDeleteCategoryV2, and every other selectName result leaves the
     * loop.
     */
    private val RESPONSE_NAMES = listOf("recipeCollectionDeleteCategoryV2")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteRecipeCategoryMutation.Data {
        var recipeCollectionDeleteCategoryV2: DeleteRecipeCategoryMutation.RecipeCollectionDeleteCategoryV2? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() wraps ResultAdapter2, so the field's value must be a JSON object.
                0 -> recipeCollectionDeleteCategoryV2 = ResultAdapter2.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A response missing recipeCollectionDeleteCategoryV2 makes !! throw NullPointerException.
        return DeleteRecipeCategoryMutation.Data(recipeCollectionDeleteCategoryV2 = recipeCollectionDeleteCategoryV2!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteRecipeCategoryMutation.Data) {
        writer.name("recipeCollectionDeleteCategoryV2")
        // The field is written with the same ResultAdapter2.obj() chain that fromJson reads it
        // with.
        ResultAdapter2.obj().toJson(writer, customScalarAdapters, value.recipeCollectionDeleteCategoryV2)
    }
}
