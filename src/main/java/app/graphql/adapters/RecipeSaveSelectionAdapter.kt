/*
 * Maps the data root of SaveShoppableRecipeMutation, whose only field,
 * recipeShoppableSaveSelectionV2, is an optional object handled by ToggleResultAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.SaveShoppableRecipeMutation.RecipeShoppableSaveSelectionV2
import app.graphql3.SaveShoppableRecipeMutation.Data as SaveShoppableRecipeData
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RecipeSaveSelectionAdapter: Adapter<SaveShoppableRecipeData> {
  val RESPONSE_NAMES: List<String> = listOf(
    "recipeShoppableSaveSelectionV2",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveShoppableRecipeData {
    var recipeShoppableSaveSelectionV2: RecipeShoppableSaveSelectionV2? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable turns a JSON null into a null result instead of asking ToggleResultAdapter to
        // read an object.
        0 -> recipeShoppableSaveSelectionV2 = ToggleResultAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // There is no !! here: a response that lacks the field or carries null still yields data, with
    // the selection set to null, so users of the result must handle that case.
    return SaveShoppableRecipeData(
      recipeShoppableSaveSelectionV2 = recipeShoppableSaveSelectionV2
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveShoppableRecipeData) {
    writer.name("recipeShoppableSaveSelectionV2")
    // A null selection is written as JSON null under the same key, so the key is always present in
    // the output.
    ToggleResultAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.recipeShoppableSaveSelectionV2)
  }
}
