/*
 * Reads and writes the Data of UpdateRecipeWithCategoriesMutation, the top-level result of that
 * mutation. Its one field, recipeCollectionAssignRecipeToCategories, is a required nested object
 * parsed by ResultAdapter4, which obj(false) wraps so that the inner object is opened and closed
 * around it.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.obj
import app.graphql3.UpdateRecipeWithCategoriesMutation

object RecipeCollectionAssignAdapter : com.apollographql.apollo3.api.Adapter<UpdateRecipeWithCategoriesMutation.Data> {
    val RESPONSE_NAMES = listOf("recipeCollectionAssignRecipeToCategories")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): UpdateRecipeWithCategoriesMutation.Data {
        var recipeCollectionAssignRecipeToCategories: UpdateRecipeWithCategoriesMutation.RecipeCollectionAssignRecipeToCategories? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // There is no nullable() wrapper, so a JSON null for this field makes the object
                // reader fail rather than store null.
                0 -> recipeCollectionAssignRecipeToCategories = ResultAdapter4.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the key never appears, !! throws, so fromJson never returns a Data without this
        // result.
        return UpdateRecipeWithCategoriesMutation.Data(recipeCollectionAssignRecipeToCategories!!)
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: UpdateRecipeWithCategoriesMutation.Data) {
        writer.name("recipeCollectionAssignRecipeToCategories")
        ResultAdapter4.obj(false).toJson(writer, customScalarAdapters, value.recipeCollectionAssignRecipeToCategories)
    }
}
