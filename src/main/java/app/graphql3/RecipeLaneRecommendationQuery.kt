/*
 * Defines one GraphQL query for Apollo Kotlin: its text, its two optional string variables and the
 * typed result tree of a recipe recommendation lane. Apollo writes the variables through
 * serializeVariables, sends the operation, and reads the reply into Data through the adapter
 * returned by adapter(). The nested data classes follow the selection sets in the document, with
 * aliases used as field names. An instance holds only its two Optional variables and shares no
 * state.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.RecipeRecommendationLaneAdapter
import app.model4.RecipeFlag
import app.model4.RecipeNutriScore
import app.model4.RecipeOriginType
import app.model4.RenditionKey
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * As a data class, two instances are equal when both Optional variables are equal, so Absent and
 * Present(null) count as different queries.
 */
data class RecipeLaneRecommendationQuery(
    val assignedTestGroup: Optional<String?>,
    val recommendationDate: Optional<String?>,
) : Query<RecipeLaneRecommendationQuery.Data> {
    /**
     * A constant operation identifier that does not change with the variables; Apollo uses an
     * operation id in place of the full text where persisted queries are in use.
     */
    override fun id(): String = "1f855450e17d04828df976207e0e063bbdf91ed0bcc574e02eb92a2f6cc99373"

    override fun name(): String = "RecipeLaneRecommendation"

    /**
     * Kotlin would read a bare dollar sign as a string template, so each variable marker is
     * written as ${'$'}. The aliases preferences and url: href decide the property names, so
     * Preference.url carries the server's href. recipeRecommendations and bonusRecipes select the
     * same sub-fields.
     */
    override fun document(): String = "query RecipeLaneRecommendation(${'$'}assignedTestGroup: String, ${'$'}recommendationDate: String = null ) { recipeRecommendationLane(testGroup: ${'$'}assignedTestGroup, recommendationDate: ${'$'}recommendationDate) { preferences: memberPreferencePreviewOptions { value url: href label image { width height url } } recipeRecommendations { id recipe { id title time { cook } images { url width height rendition } author { brand { logo { height url width } name supplier { name } } origin { hostName type url } } nutriScore flags tags { key value } } } selectedNutritionAndAllergyPreferences { label value } servingSize availableWeeks { startDate endDate } bonusRecipes { id recipe { id title time { cook } images { url width height rendition } author { brand { logo { height url width } name supplier { name } } origin { hostName type url } } nutriScore flags tags { key value } } } } }"

    /**
     * The root lane is non-null, so a reply without it cannot be turned into Data.
     */
    data class Data(val recipeRecommendationLane: RecipeRecommendationLane) : Query.Data

    /**
     * servingSize is the only nullable property here; each list and its elements are non-null.
     */
    data class RecipeRecommendationLane(
        val preferences: List<Preference>,
        val recipeRecommendations: List<RecipeRecommendation>,
        val selectedNutritionAndAllergyPreferences: List<SelectedNutritionAndAllergyPreference>,
        val servingSize: Int?,
        val availableWeeks: List<AvailableWeek>,
        val bonusRecipes: List<BonusRecipe>,
    )

    data class Preference(
        val value: String,
        val url: String,
        val label: String,
        val image: Image,
    )

    data class Image(
        val width: Int?,
        val height: Int?,
        val url: String,
    )

    data class RecipeRecommendation(
        val id: Int,
        val recipe: Recipe,
    )

    /**
     * author and nutriScore may be null, but title, time, images, flags and tags must be present.
     */
    data class Recipe(
        val id: Int,
        val title: String,
        val time: Time,
        val images: List<Image1>,
        val author: Author?,
        val nutriScore: RecipeNutriScore?,
        val flags: List<RecipeFlag>,
        val tags: List<Tag>,
    )

    data class Time(
        val cook: Int,
    )

    /**
     * rendition is required even though url, width and height may each be missing.
     */
    data class Image1(
        val url: String?,
        val width: Int?,
        val height: Int?,
        val rendition: RenditionKey,
    )

    data class Author(
        val brand: Brand?,
        val origin: Origin?,
    )

    data class Brand(
        val logo: Logo?,
        val name: String?,
        val supplier: Supplier?,
    )

    /**
     * Unlike the other image shapes, a logo must have a url while its size may be unknown.
     */
    data class Logo(
        val height: Int?,
        val url: String,
        val width: Int?,
    )

    data class Supplier(
        val name: String?,
    )

    data class Origin(
        val hostName: String?,
        val type: RecipeOriginType?,
        val url: String?,
    )

    data class Tag(
        val key: String,
        val value: String,
    )

    data class SelectedNutritionAndAllergyPreference(
        val label: String,
        val value: String,
    )

    data class AvailableWeek(
        val startDate: String,
        val endDate: String,
    )

    /**
     * BonusRecipe repeats the shape of RecipeRecommendation field for field; its recipe is read as
     * the same Recipe (RecipeAdapter).
     */
    data class BonusRecipe(
        val id: Int,
        val recipe: Recipe,
    )

    data class Recipe1(
        val id: Int,
        val title: String,
        val time: Time1,
        val images: List<Image2>,
        val author: Author1?,
        val nutriScore: RecipeNutriScore?,
        val flags: List<RecipeFlag>,
        val tags: List<Tag1>,
    )

    data class Time1(
        val cook: Int,
    )

    data class Image2(
        val url: String?,
        val width: Int?,
        val height: Int?,
        val rendition: RenditionKey,
    )

    data class Author1(
        val brand: Brand1?,
        val origin: Origin1?,
    )

    data class Brand1(
        val logo: Logo1?,
        val name: String?,
        val supplier: Supplier1?,
    )

    data class Logo1(
        val height: Int?,
        val url: String,
        val width: Int?,
    )

    data class Supplier1(
        val name: String?,
    )

    data class Origin1(
        val hostName: String?,
        val type: RecipeOriginType?,
        val url: String?,
    )

    data class Tag1(
        val key: String,
        val value: String,
    )

    /**
     * Builds a fresh root field named data of type Query on each call, without any sub-selections.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    /**
     * All response parsing is handed to RecipeRecommendationLaneAdapter, wrapped by obj() so that
     * it reads a JSON object.
     */
    override fun adapter(): Adapter<Data> = RecipeRecommendationLaneAdapter.obj()

    // Only variables that were explicitly set are written.
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Present(null) writes "assignedTestGroup": null, while Absent writes no key, so the
        // server can tell an explicit null from an omitted value.
        if (this.assignedTestGroup is Optional.Present) {
            writer.name("assignedTestGroup")
            // present() unwraps the Present value before the nullable string adapter writes it.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters,
                    this.assignedTestGroup)
        }

        // Leaving this Absent lets the document's declared default of null apply on the server.
        if (this.recommendationDate is Optional.Present) {
            writer.name("recommendationDate")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters,
                    this.recommendationDate)
        }
    }

    /**
     * With both variables Absent, serializeVariables writes no names at all.
     */
    constructor() : this(
            assignedTestGroup = Optional.Absent,
            recommendationDate = Optional.Absent,
            )

    // written from the adapter that fills it
    data class Time2(
        val cook: kotlin.Int
    )

    // written from the adapter that fills it
    data class ImageRendition(
        val url: String?,
        val width: Int?,
        val height: Int?,
        val rendition: RenditionKey
    )



    // written from the adapter that fills it
    data class Supplier2(
        val name: String?
    )



    // written from the adapter that fills it
    data class Colors(
        val text: String,
        val background: String
    )

    // written from the adapter that fills it
    data class Logo2(
        val height: Int?,
        val url: String,
        val width: Int?
    )
}
