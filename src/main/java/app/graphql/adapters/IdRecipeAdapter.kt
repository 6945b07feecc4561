/*
 * Converts a BonusRecipe, made of an integer id and a nested recipe object, to and from JSON; the
 * recipe part goes through RecipeAdapter wrapped in obj() in both directions.
 */
package app.graphql.adapters

import app.graphql3.RecipeLaneRecommendationQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object IdRecipeAdapter : Adapter<RecipeLaneRecommendationQuery.BonusRecipe> {
    val RESPONSE_NAMES = listOf("id", "recipe")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipeLaneRecommendationQuery.BonusRecipe {
        var id: Int? = null
        var recipe: RecipeLaneRecommendationQuery.Recipe? = null
        while (true) {
            // The indexes follow RESPONSE_NAMES, with 0 for "id" and 1 for "recipe". The fields
            // may arrive in either order, and a repeated name overwrites the earlier value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> recipe = RecipeAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required, so if either one is missing its !! throws.
        return RecipeLaneRecommendationQuery.BonusRecipe(
            id = id!!,
            recipe = recipe!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeLaneRecommendationQuery.BonusRecipe) {
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("recipe")
        RecipeAdapter.obj().toJson(writer, customScalarAdapters, value.recipe)
    }
}
