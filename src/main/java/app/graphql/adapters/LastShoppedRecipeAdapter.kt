/*
 * Builds a recently shopped Recipe entry from two required fields: a timestamp kept as an untyped
 * value and a nested recipe object parsed by ArticleAdapter3. toJson writes them in the order of
 * RESPONSE_NAMES.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecentlyShoppedRecipesQuery.Recipe
import app.graphql3.RecentlyShoppedRecipesQuery.Recipe1 as RecipeDetails2
import com.apollographql.apollo3.api.obj

object LastShoppedRecipeAdapter : Adapter<Recipe> {
    /**
     * The index that selectName returns is the position in this list: 0 is lastShoppedAt and 1 is
     * recipe. Reordering the list means renumbering the when branches.
     */
    private val RESPONSE_NAMES = listOf("lastShoppedAt", "recipe")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Recipe {
        var lastShoppedAt: Any? = null
        var recipe: RecipeDetails2? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableAnyAdapter keeps whatever JSON value appears, such as a string, number
                // or map, without converting it.
                0 -> lastShoppedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                // If the object from ArticleAdapter3 is not a Recipe1, the cast throws
                // ClassCastException.
                1 -> recipe =
                    ArticleAdapter3.obj().fromJson(reader, customScalarAdapters) as RecipeDetails2
                else -> break@loop
            }
        }

        // If either field is missing or null, its assertion throws NullPointerException.
        return Recipe(
            lastShoppedAt = lastShoppedAt!!,
            recipe = recipe!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Recipe) {
        writer.name("lastShoppedAt")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.lastShoppedAt)
        writer.name("recipe")
        ArticleAdapter3.obj().toJson(writer, customScalarAdapters, value.recipe)

    }
}
