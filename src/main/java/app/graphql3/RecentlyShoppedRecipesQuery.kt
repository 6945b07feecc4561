/*
 * Defines an Apollo GraphQL query with no variables that fetches recently shopped recipes, each
 * with its last-shopped time, recipe id, title, cook time, images, author brand and origin. The
 * server field recipeShoppedRecipes is aliased to recipes, which matches the recipes property of
 * Data. RecipesAdapter turns the response into the nested data classes. Every instance sends the
 * same request, so equals and hashCode depend only on the class.
 */
package app.graphql3

import app.graphql.adapters.RecipesAdapter

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.RecipeOriginType
import app.model4.RenditionKey

class RecentlyShoppedRecipesQuery : Query<RecentlyShoppedRecipesQuery.Data> {
    /**
     * The field selection here must match what RecipesAdapter reads,
     * or parsing of the response fails.
     */
    override fun document(): String =
        "query recentlyShoppedRecipes { recipes: recipeShoppedRecipes { lastShoppedAt recipe { id title time { cook } images { rendition height width url } author { brand { " +
                "logo { height url width } name supplier { name } } origin { hostName type url } } } } }"
    /**
     * A fixed string, returned unchanged and not computed from document().
     */
    override fun id(): String =
        "658a229d61a71b39f88ffc891bd9cca91a334894d78cda902e3b69b5dac869dd"
    override fun name(): String =
        "recentlyShoppedRecipes"

    // This query takes no variables.
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    /**
     * The root field is "data" of type Query, with no arguments because the query has no
     * variables.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): Adapter<RecentlyShoppedRecipesQuery.Data> =
        RecipesAdapter.obj(false)

    /**
     * Any two instances are equal because the class holds no state. Comparing javaClass exactly
     * means an instance of a subclass is never equal to one of this class.
     */
    override fun equals(other: Any?): Boolean =
        other != null && other.javaClass == RecentlyShoppedRecipesQuery::class.java

    /**
     * Every instance returns the same class hash, which keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int =
        RecentlyShoppedRecipesQuery::class.hashCode()

    /**
     * The list elements are nullable, so a null entry stays in its position instead of failing the
     * whole list.
     */
    data class Data(
            val recipes: List<Recipe?>
        ) : Query.Data

    /**
     * lastShoppedAt is typed Any, so its value is kept as the adapter produced it, with no
     * conversion here.
     */
    data class Recipe(
            val lastShoppedAt: Any,
            val recipe: Recipe1
        )

    /**
     * Recipe1 holds the inner recipe selection, and its name keeps it apart from the outer Recipe
     * wrapper, whose field has the same name.
     */
    data class Recipe1(
            val id: Int,
            val title: String,
            val time: Time,
            val images: List<Image>,
            val author: Author?
        )

    data class Time(
            val cook: Int
        )

    /**
     * Only rendition is required; height, width and url may each be null.
     */
    data class Image(
            val rendition: RenditionKey,
            val height: Int?,
            val width: Int?,
            val url: String?
        )

    data class Author(
            val brand: Brand?,
            val origin: Origin?
        )

    data class Brand(
            val logo: Logo?,
            val name: String?,
            val supplier: Supplier?
        )

    /**
     * In Logo only url is non-null; height and width may be null.
     */
    data class Logo(
        val height: Int?,
        val url: String,
        val width: Int?
    )

    data class Supplier(
            val name: String?
        )

    data class Origin(
            val hostName: String?,
            val type: RecipeOriginType?,
            val url: String?
        )

}
