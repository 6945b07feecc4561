/*
 * Maps RecipeStepByStepQuery's recipe preparation section: a title, a cooking time, a serving size
 * and two nested lists of objects. The image and step objects are handed to RenditionAdapter2 and
 * RecipeContentAdapter through obj(false).list(), so this adapter handles only the section's own
 * scalar fields. Title and cooking time are optional; the other three fields must be present.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecipeStepByStepQuery
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object RecipeAdapter4 : Adapter<RecipeStepByStepQuery.RecipePreparationSection> {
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
    var recipeImages: List<RecipeStepByStepQuery.RecipeImage>? = null
    var preparationSteps: List<RecipeStepByStepQuery.PreparationStep>? = null
    loop@ while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // The nullable adapters let title and cookingTime hold JSON null, whereas servingSize goes
        // through the non-null IntAdapter.
        0 -> recipeTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> cookingTime = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> servingSize = IntAdapter.fromJson(reader, customScalarAdapters)
        // list() walks the JSON array, and obj(false) opens each element object before
        // RenditionAdapter2 reads its fields. An empty array gives an empty list, not null.
        3 -> recipeImages = RenditionAdapter2.obj(false).list()
            .fromJson(reader, customScalarAdapters)
        4 -> preparationSteps = RecipeContentAdapter.obj(false).list()
            .fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // For {"servingSize": 4, "recipeImages": [], "preparationSteps": []}, title and cookingTime
    // stay null and the build succeeds. Dropping any of the three required keys makes its !!
    // throw.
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
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.recipeTitle)
    writer.name("cookingTime")
    // Null values are written as JSON null rather than left out, so the output always has all five
    // keys.
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.cookingTime)
    writer.name("servingSize")
    IntAdapter.toJson(writer, customScalarAdapters, value.servingSize)
    writer.name("recipeImages")
    RenditionAdapter2.obj(false).list().toJson(writer, customScalarAdapters,
        value.recipeImages)
    writer.name("preparationSteps")
    RecipeContentAdapter.obj(false).list().toJson(writer, customScalarAdapters,
        value.preparationSteps)
  }
}
