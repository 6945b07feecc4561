/*
 * Maps UpdateRecipeWithCategoriesMutation.RecipeCollectionAssignRecipeToCategories to and from
 * JSON through its required "result" object, which IdAdapter4 parses inside obj(false).
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.obj
import app.graphql3.UpdateRecipeWithCategoriesMutation

object ResultAdapter4 : com.apollographql.apollo3.api.Adapter<UpdateRecipeWithCategoriesMutation.RecipeCollectionAssignRecipeToCategories> {
  val RESPONSE_NAMES = listOf("result")

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): UpdateRecipeWithCategoriesMutation.RecipeCollectionAssignRecipeToCategories {
    var result: UpdateRecipeWithCategoriesMutation.Result? = null

    while (true) {
      @Suppress("UNCHECKED_CAST")
      when (reader.selectName(RESPONSE_NAMES)) {
        // This is not wrapped in nullable(), so "result" is expected to be a JSON object, not
        // null.
        0 -> result = IdAdapter4.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A response without "result" makes the !! throw a NullPointerException.
    return UpdateRecipeWithCategoriesMutation.RecipeCollectionAssignRecipeToCategories(
      result = result!!
    )
  }

  /**
   * Writes only the field itself; the caller or an obj wrapper supplies the surrounding braces.
   */
  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: UpdateRecipeWithCategoriesMutation.RecipeCollectionAssignRecipeToCategories) {
    writer.name("result")
    IdAdapter4.obj(false).toJson(writer, customScalarAdapters, value.result)
  }
}
