package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.ScrapedRecipeQuery.ScrapedRecipe
import app.graphql3.ScrapedRecipeQuery.ScrapedRecipeData

object ScrapedRecipeWrapperAdapter : b_2<ScrapedRecipeData> {
  /**
   * One field, so index 0 is scrapedRecipe and anything else ends the loop.
   */
  val fieldNames: List<String> = listOf("scrapedRecipe")

  override fun a(reader: f_2, customScalarAdapters: p_2): ScrapedRecipeData {
    var scrapedRecipe: ScrapedRecipe? = null

    while (true) {
      when(reader.y4(fieldNames)) {
        0 -> scrapedRecipe = d_2.b(d_2.c(CookbookAdapter, false)).a(reader, customScalarAdapters)

        else -> break
      }
    }

    // A missing or null scrapedRecipe yields data with a null recipe rather than an error.
    return ScrapedRecipeData(
      scrapedRecipe = scrapedRecipe
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: ScrapedRecipeData) {
    writer.J1("scrapedRecipe")
    d_2.b(d_2.c(CookbookAdapter, false)).b(writer, customScalarAdapters, value.scrapedRecipe)
  }
}
