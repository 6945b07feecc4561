package app.graphql.adapters

import app.graphql3.UpdateRecipeWithCategoriesMutation

/**
 * Adapter for the mutation's data object, which has a single required payload field.
 */
object RecipeCollectionAssignAdapter : G6.b_2<UpdateRecipeWithCategoriesMutation.Data> {
    val RESPONSE_NAMES = listOf("recipeCollectionAssignRecipeToCategories")

    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): UpdateRecipeWithCategoriesMutation.Data {
        var recipeCollectionAssignRecipeToCategories: UpdateRecipeWithCategoriesMutation.RecipeCategoriesPayload? = null
        while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                // The payload is not wrapped in a nullable adapter, so its reader handles only a
                // present object.
                0 -> recipeCollectionAssignRecipeToCategories = G6.d_2.c(ResultAdapter4, false).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws if the payload field never appeared in the response.
        return UpdateRecipeWithCategoriesMutation.Data(recipeCollectionAssignRecipeToCategories!!)
    }

    override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: UpdateRecipeWithCategoriesMutation.Data) {
        writer.J1("recipeCollectionAssignRecipeToCategories")
        G6.d_2.c(ResultAdapter4, false).b(writer, customScalarAdapters, value.recipeCollectionAssignRecipeToCategories)
    }
}
