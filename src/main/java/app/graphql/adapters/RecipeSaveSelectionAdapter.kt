package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader
import app.graphql.runtime.json.JsonWriter
import app.graphql3.SaveShoppableRecipeMutation.RecipeShoppableSaveSelectionV2
import app.graphql3.SaveShoppableRecipeMutation.SaveShoppableRecipeData

/**
 * Mutation data whose one field may be null or absent; both cases give null.
 */
object RecipeSaveSelectionAdapter: Adapter<SaveShoppableRecipeData> {
  val RESPONSE_NAMES: List<String> = listOf(
    "recipeShoppableSaveSelectionV2",
  )

  /**
   * Unlike most top-level adapters in this package, this one never throws for a missing field,
   * because no !! is applied.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveShoppableRecipeData {
    var recipeShoppableSaveSelectionV2: RecipeShoppableSaveSelectionV2? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Wrapped in nullable, so a JSON null gives a null result instead of an error.
        0 -> recipeShoppableSaveSelectionV2 = Adapters.nullable(Adapters.objectAdapter(ToggleResultAdapter, false)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return SaveShoppableRecipeData(
      recipeShoppableSaveSelectionV2 = recipeShoppableSaveSelectionV2
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveShoppableRecipeData) {
    writer.name("recipeShoppableSaveSelectionV2")
    Adapters.nullable(Adapters.objectAdapter(ToggleResultAdapter, false)).toJson(writer, customScalarAdapters, value.recipeShoppableSaveSelectionV2)
  }
}
