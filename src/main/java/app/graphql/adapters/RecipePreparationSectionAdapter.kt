/*
 * Serves the root data of the step-by-step recipe query. The read loop and the write sequence each
 * cover exactly one key, and no field is required.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql3.RecipeStepByStepQuery

/**
 * Maps the top-level data object to its single nullable "recipePreparationSection" field, read and
 * written through RecipeAdapter4.
 */
object RecipePreparationSectionAdapter : Adapter<RecipeStepByStepQuery.Data> {
  val RESPONSE_NAMES = listOf("recipePreparationSection")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RecipeStepByStepQuery.Data {
    var _recipePreparationSection: RecipeStepByStepQuery.RecipePreparationSection? = null
    // A missing key and a JSON null both leave the section null, so reading still produces a valid
    // Data object.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _recipePreparationSection =
            RecipeAdapter4.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return RecipeStepByStepQuery.Data(
      recipePreparationSection = _recipePreparationSection
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RecipeStepByStepQuery.Data
  ) {
    // The key is written even when the section is null, so the output JSON always contains it.
    writer.name("recipePreparationSection")
    RecipeAdapter4.obj().nullable().toJson(writer, customScalarAdapters,
        value.recipePreparationSection)
  }
}
