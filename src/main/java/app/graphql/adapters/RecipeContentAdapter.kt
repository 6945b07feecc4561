package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.RecipeStepByStepQuery.ContentItem
import app.graphql3.RecipeStepByStepQuery.Ingredient
import app.graphql3.RecipeStepByStepQuery.PreparationStep
import app.graphql3.RecipeStepByStepQuery.Rendition
import app.graphql3.RecipeStepByStepQuery.ValueType

object RecipeContentAdapter : b_2<PreparationStep> {
  /**
   * Positions here must line up with the seven when branches; inserting a name shifts every index
   * after it.
   */
  val fieldNames: List<String> = listOf("text", "images", "ingredients", "kitchenAppliances", "kitchenTimer", "tips", "videos")

  override fun a(reader: f_2, customScalarAdapters: p_2): PreparationStep {
    var text: String? = null
    var images: List<Rendition>? = null
    var ingredients: List<Ingredient>? = null
    var kitchenAppliances: List<Ingredient>? = null
    var kitchenTimer: Int? = null
    var tips: List<ValueType>? = null
    var videos: List<ContentItem>? = null

    while (true) {
      when(reader.y4(fieldNames)) {
        0 -> text = d_2.f.a(reader, customScalarAdapters)
        // images, ingredients and tips are non-null lists, while kitchenAppliances and videos are
        // wrapped to allow null.
        1 -> images = d_2.a(d_2.c(RenditionAdapter, false)).a(reader, customScalarAdapters)
        2 -> ingredients = d_2.a(d_2.c(IngredientAdapter, false)).a(reader, customScalarAdapters)
        // Appliances reuse Ingredient but go through IngredientAdapter2, not IngredientAdapter.
        3 -> kitchenAppliances = d_2.b(d_2.a(d_2.c(IngredientAdapter2, false))).a(reader, customScalarAdapters)
        // kitchenTimer is an optional Int and stays null when absent.
        4 -> kitchenTimer = d_2.h.a(reader, customScalarAdapters)
        5 -> tips = d_2.a(d_2.c(ValueTypeAdapter, false)).a(reader, customScalarAdapters)
        6 -> videos = d_2.b(d_2.a(d_2.c(ContentItemAdapter, false))).a(reader, customScalarAdapters)

        else -> break
      }
    }

    // images, ingredients and tips must be present; an empty list passes, but a missing one throws
    // here.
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

  override fun b(writer: g_2, customScalarAdapters: p_2, value: PreparationStep) {
    writer.J1("text")
    d_2.f.b(writer, customScalarAdapters, value.text)
    writer.J1("images")
    d_2.a(d_2.c(RenditionAdapter, false)).b(writer, customScalarAdapters, value.images)
    writer.J1("ingredients")
    d_2.a(d_2.c(IngredientAdapter, false)).b(writer, customScalarAdapters, value.ingredients)
    writer.J1("kitchenAppliances")
    // The nullable wrapper is outermost, so a null list is written as null, not as an empty list.
    d_2.b(d_2.a(d_2.c(IngredientAdapter2, false))).b(writer, customScalarAdapters, value.kitchenAppliances)
    writer.J1("kitchenTimer")
    d_2.h.b(writer, customScalarAdapters, value.kitchenTimer)
    writer.J1("tips")
    d_2.a(d_2.c(ValueTypeAdapter, false)).b(writer, customScalarAdapters, value.tips)
    writer.J1("videos")
    d_2.b(d_2.a(d_2.c(ContentItemAdapter, false))).b(writer, customScalarAdapters, value.videos)
  }
}
