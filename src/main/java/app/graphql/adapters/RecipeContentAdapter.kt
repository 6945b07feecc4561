/*
 * Maps one PreparationStep of RecipeStepByStepQuery to and from a JSON object with seven keys.
 * fromJson walks the object once, storing each value in a local by its index in fieldNames, then
 * builds the step, and toJson writes the seven keys in the list's order. Text and kitchenTimer are
 * nullable scalars; images, ingredients and tips are required lists of objects; and
 * kitchenAppliances and videos are lists that may be null as a whole.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecipeStepByStepQuery.Video as ContentItem
import app.graphql3.RecipeStepByStepQuery.Ingredient
import app.graphql3.RecipeStepByStepQuery.PreparationStep
import app.graphql3.RecipeStepByStepQuery.Image as Rendition
import app.graphql3.RecipeStepByStepQuery.KitchenAppliance
import app.graphql3.RecipeStepByStepQuery.Tip as ValueType

object RecipeContentAdapter : Adapter<PreparationStep> {
  /**
   * The position of each name is the number its when branch matches on, from text at 0 to videos
   * at 6, so inserting or reordering names shifts every branch after it.
   */
  val fieldNames: List<String> = listOf("text", "images", "ingredients", "kitchenAppliances", "kitchenTimer", "tips", "videos")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PreparationStep {
    var text: String? = null
    var images: List<Rendition>? = null
    var ingredients: List<Ingredient>? = null
    var kitchenAppliances: List<KitchenAppliance>? = null
    var kitchenTimer: Int? = null
    var tips: List<ValueType>? = null
    var videos: List<ContentItem>? = null

    while (true) {
      when(reader.selectName(fieldNames)) {
        0 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> images = RenditionAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
        2 -> ingredients = IngredientAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
        // With list().nullable() the array itself may be null, but each element inside must still
        // be an object. Plain list(), as used for images, ingredients and tips, does not accept a
        // null array.
        3 -> kitchenAppliances = IngredientAdapter2.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
        4 -> kitchenTimer = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        5 -> tips = ValueTypeAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
        6 -> videos = ContentItemAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    // images, ingredients and tips must have appeared or the !! throws, though an empty array is
    // accepted and gives an empty list. The other four stay null when their key is missing.
    return PreparationStep(
      text = text,
      images = images!!,
      ingredients = ingredients!!,
      kitchenAppliances = kitchenAppliances,
      kitchenTimer = kitchenTimer,
      tips = tips!!,
      videos = videos
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PreparationStep) {
    writer.name("text")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
    writer.name("images")
    RenditionAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.images)
    writer.name("ingredients")
    IngredientAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.ingredients)
    writer.name("kitchenAppliances")
    IngredientAdapter2.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.kitchenAppliances)
    writer.name("kitchenTimer")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.kitchenTimer)
    writer.name("tips")
    ValueTypeAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.tips)
    writer.name("videos")
    ContentItemAdapter.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.videos)
  }
}
