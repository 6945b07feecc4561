/*
 * Handles the data of the save-recipe mutation. Its single required field, recipeSaveMemberRecipe,
 * is read and written through StatusResultAdapter wrapped by obj(false), which handles the nested
 * object's braces.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.SaveRecipeMutation

public object RecipeSaveMemberRecipeAdapter : Adapter<SaveRecipeMutation.Data> {
  public val NAMES: List<String> = listOf("recipeSaveMemberRecipe")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SaveRecipeMutation.Data {
    var recipeSaveMemberRecipe: SaveRecipeMutation.RecipeSaveMemberRecipe? = null

    while(true) {
      when (reader.selectName(NAMES)) {
        // No cast is applied, so StatusResultAdapter yields
        // SaveRecipeMutation.RecipeSaveMemberRecipe directly. The loop stops as soon as selectName
        // returns anything other than 0.
        0 -> recipeSaveMemberRecipe =
            StatusResultAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing field makes the !! throw, so a data object without recipeSaveMemberRecipe fails to
    // parse.
    return SaveRecipeMutation.Data(
      recipeSaveMemberRecipe = recipeSaveMemberRecipe!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SaveRecipeMutation.Data
  ) {
    writer.name("recipeSaveMemberRecipe")
    StatusResultAdapter.obj(false).toJson(writer, customScalarAdapters,
        value.recipeSaveMemberRecipe)
  }
}
