package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader
import app.graphql.runtime.json.JsonWriter
import app.graphql3.RecipeStepByStepQuery

/**
 * Converts a recipe preparation section; title and cooking time are optional, the rest required.
 */
object RecipeAdapter4 : Adapter<RecipeStepByStepQuery.RecipePreparationSection> {
  /**
   * Index order here drives the when branches below; keep both aligned when adding fields.
   */
  val RESPONSE_NAMES = listOf(
    "recipeTitle",
    "cookingTime",
    "servingSize",
    "recipeImages",
    "preparationSteps"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RecipeStepByStepQuery.RecipePreparationSection {
    var recipeTitle: String? = null
    var cookingTime: Int? = null
    var servingSize: Int? = null
    var recipeImages: List<RecipeStepByStepQuery.Image>? = null
    var preparationSteps: List<RecipeStepByStepQuery.PreparationStep>? = null
    loop@ while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> recipeTitle = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> cookingTime = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // servingSize uses the non-null IntAdapter, unlike cookingTime, so a JSON null here fails.
        2 -> servingSize = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
        // Image and step lists must not contain null entries because of the nonNull wrappers.
        3 -> recipeImages = Adapters.list(Adapters.nonNull(RenditionAdapter2, false))
            .fromJson(reader, customScalarAdapters)
        4 -> preparationSteps = Adapters.list(Adapters.nonNull(RecipeContentAdapter, false))
            .fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Missing servingSize, recipeImages or preparationSteps throws; absent title or cooking time
    // become null.
    return RecipeStepByStepQuery.RecipePreparationSection(
      recipeTitle = recipeTitle,
      cookingTime = cookingTime,
      servingSize = servingSize!!,
      recipeImages = recipeImages!!,
      preparationSteps = preparationSteps!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RecipeStepByStepQuery.RecipePreparationSection
  ) {
    writer.name("recipeTitle")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.recipeTitle)
    writer.name("cookingTime")
    Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.cookingTime)
    writer.name("servingSize")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.servingSize)
    writer.name("recipeImages")
    Adapters.list(Adapters.nonNull(RenditionAdapter2, false)).toJson(writer, customScalarAdapters,
        value.recipeImages)
    writer.name("preparationSteps")
    Adapters.list(Adapters.nonNull(RecipeContentAdapter, false)).toJson(writer, customScalarAdapters,
        value.preparationSteps)
  }
}
