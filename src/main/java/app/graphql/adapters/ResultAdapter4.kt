package app.graphql.adapters

import app.graphql3.UpdateRecipeWithCategoriesMutation

/**
 * Wraps the single "result" field of the category assignment payload.
 */
object ResultAdapter4 : G6.b_2<UpdateRecipeWithCategoriesMutation.RecipeCategoriesPayload> {
  val RESPONSE_NAMES = listOf("result")

  /**
   * The loop stops on any index other than 0; a missing result makes the `!!` below throw.
   */
  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): UpdateRecipeWithCategoriesMutation.RecipeCategoriesPayload {
    var result: UpdateRecipeWithCategoriesMutation.RecipeAssignResult? = null

    while (true) {
      @Suppress("UNCHECKED_CAST")
      when (reader.y4(RESPONSE_NAMES)) {
        // The inner adapter is not wrapped for null, so the field is expected to be present and
        // non-null.
        0 -> result = G6.d_2.c(IdAdapter4, false).a(reader, customScalarAdapters) as UpdateRecipeWithCategoriesMutation.RecipeAssignResult?
        else -> break
      }
    }

    return UpdateRecipeWithCategoriesMutation.RecipeCategoriesPayload(
      result = result!!
    )
  }

  override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: UpdateRecipeWithCategoriesMutation.RecipeCategoriesPayload) {
    writer.J1("result")
    G6.d_2.c(IdAdapter4, false).b(writer, customScalarAdapters, value.result)
  }
}
