package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.RecentlyShoppedRecipesQuery.Recipe
import app.graphql3.RecentlyShoppedRecipesQuery.RecipeDetails2

/**
 * Both fields are required; reading throws if either one is missing.
 */
object LastShoppedRecipeAdapter : Adapter3<Recipe> {
    private val RESPONSE_NAMES = listOf("lastShoppedAt", "recipe")

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Recipe {
        var lastShoppedAt: Any? = null
        var recipe: RecipeDetails2? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // lastShoppedAt stays an untyped value as produced by objectAdapter.
                0 -> lastShoppedAt = Adapters.objectAdapter.fromJson(reader, customScalarAdapters)
                // The cast fails if ArticleAdapter3 yields anything other than RecipeDetails2.
                1 -> recipe =
                    Adapters.obj(ArticleAdapter3).fromJson(reader, customScalarAdapters) as RecipeDetails2
                else -> break@loop
            }
        }

        return Recipe(
            lastShoppedAt = lastShoppedAt!!,
            recipe = recipe!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Recipe) {
        writer.name("lastShoppedAt")
        Adapters.objectAdapter.toJson(writer, customScalarAdapters, value.lastShoppedAt)
        writer.name("recipe")
        Adapters.obj(ArticleAdapter3).toJson(writer, customScalarAdapters, value.recipe)

    }
}
