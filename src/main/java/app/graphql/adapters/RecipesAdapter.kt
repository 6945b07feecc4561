package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.RecentlyShoppedRecipesQuery.LastShoppedRecipe
import app.graphql3.RecentlyShoppedRecipesQuery.RecentlyShoppedRecipesData

object RecipesAdapter : b_2<RecentlyShoppedRecipesData> {
    val RESPONSE_NAMES = listOf("recipes")

    override fun a(reader: f_2, customScalarAdapters: p_2): RecentlyShoppedRecipesData {
        var recipes: List<LastShoppedRecipe?>? = null

        loop@ while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                // The list itself is required but each recipe entry may be null, hence the inner
                // nullable wrapper.
                0 -> recipes = d_2.a(d_2.b(d_2.c(LastShoppedRecipeAdapter, false))).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A missing recipes key throws here; null items inside the list are kept.
        return RecentlyShoppedRecipesData(recipes = recipes!!)

    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: RecentlyShoppedRecipesData) {
        writer.J1("recipes")
        d_2.a(d_2.b(d_2.c(LastShoppedRecipeAdapter, false))).b(writer, customScalarAdapters, value.recipes)

    }
}
