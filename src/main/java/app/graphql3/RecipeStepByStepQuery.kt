/*
 * Defines a GraphQL query that fetches one recipe's preparation section, scaled to a servings
 * count, along with the typed model its response is parsed into. Apollo calls serializeVariables
 * to write recipeId and servings. It sends the operation described by id(), name() and document(),
 * then reads the JSON through the adapter from RecipePreparationSectionAdapter into Data. The data
 * classes nest the way the selection set does: Data holds the section, the section holds images
 * and steps, and each step holds ingredients, appliances, tips and videos.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.RecipePreparationSectionAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import app.model4.RenditionKey
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj

data class RecipeStepByStepQuery(
    val recipeId: Int,
    val servings: Int,
) : Query<RecipeStepByStepQuery.Data> {
    override fun id(): String = "12dc4a647b28e0898a5967f20042ae5f8b5a7ae2a3d2bbba595ca1b912135aa9"

    override fun name(): String = "RecipeStepByStep"

    /**
     * The field names and nesting here must match the data classes and the adapter, or parsing
     * fails. The renditions argument requests seven image sizes, each returned as a RecipeImage
     * keyed by RenditionKey.
     */
    override fun document(): String =
        "query RecipeStepByStep(\$recipeId: Int!, \$servings: Int!) { recipePreparationSection(servings: \$servings, id: \$recipeId) { recipeTitle cookingTime servingSize recipeImages(renditions: [M,L,D680X320,D1024X576,D1024X748,D1920X1080,D2048X1152]) { height rendition url width } preparationSteps { text images { height rendition url width } ingredients { id quantity name { plural singular } quantityUnit { plural singular } servingsScale text } kitchenAppliances { name quantity scalable } kitchenTimer tips { value type } videos { category description descriptionHtml duration href id images { sd thumbnail } publication slug streams { hd sd } title views } } } }"

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    /**
     * The wrapped object adapter turns the response into Data.
     */
    override fun adapter(): Adapter<Data> = RecipePreparationSectionAdapter.obj(false)

    /**
     * Writes two name/value pairs. The names must match the $recipeId and $servings variables
     * declared in document().
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        writer.name("recipeId")
        IntAdapter.toJson(writer, customScalarAdapters, recipeId)
        writer.name("servings")
        IntAdapter.toJson(writer, customScalarAdapters, servings)
    }

    /**
     * Null when the server returns null for recipePreparationSection.
     */
    data class Data(
        val recipePreparationSection: RecipePreparationSection?,
    ) : Query.Data

    data class RecipePreparationSection(
        val recipeTitle: String?,
        val cookingTime: Int?,
        val servingSize: Int,
        val recipeImages: List<RecipeImage>,
        val preparationSteps: List<PreparationStep>,
    )

    data class RecipeImage(
        val height: Int?,
        val rendition: RenditionKey,
        val url: String?,
        val width: Int?,
    )

    /**
     * Only kitchenAppliances and videos are nullable lists, so for those two null and empty are
     * different states. Every other list is always present.
     */
    data class PreparationStep(
        val text: String?,
        val images: List<Image>,
        val ingredients: List<Ingredient>,
        val kitchenAppliances: List<KitchenAppliance>?,
        val kitchenTimer: Int?,
        val tips: List<Tip>,
        val videos: List<Video>?,
    )

    data class Image(
        val height: Int?,
        val rendition: RenditionKey,
        val url: String?,
        val width: Int?,
    )

    /**
     * servingsScale is never null, but quantity and quantityUnit can be.
     */
    data class Ingredient(
        val id: Int,
        val quantity: Double?,
        val name: Name,
        val quantityUnit: QuantityUnit?,
        val servingsScale: Double,
        val text: String?,
    )

    data class Name(
        val plural: String?,
        val singular: String,
    )

    data class QuantityUnit(
        val plural: String?,
        val singular: String,
    )

    data class KitchenAppliance(
        val name: String,
        val quantity: Int?,
        val scalable: Boolean?,
    )

    data class Tip(
        val value: String,
        val type: String,
    )

    /**
     * Apart from href, every field is non-null, so a null in any of them fails parsing.
     */
    data class Video(
        val category: String,
        val description: String,
        val descriptionHtml: String,
        val duration: String,
        val href: String?,
        val id: Int,
        val images: Images,
        val publication: String,
        val slug: String,
        val streams: Streams,
        val title: String,
        val views: Int,
    )

    data class Images(
        val sd: String,
        val thumbnail: String,
    )

    /**
     * Either stream URL may be missing.
     */
    data class Streams(
        val hd: String?,
        val sd: String?,
    )
}
