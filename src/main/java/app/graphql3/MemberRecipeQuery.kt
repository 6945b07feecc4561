/*
 * Fetches one recipe by integer id through the MemberRecipe GraphQL query, asking for its
 * ingredients, steps, servings, cook time, images and author details. serializeVariables writes
 * recipeId as the only variable. RecipeMemberAdapter reads the response into the nested data
 * classes below. Their nullability follows the schema: the whole recipe may come back null, while
 * preparation, images and each image's rendition are required.
 */
package app.graphql3

import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapters.RecipeMemberAdapter
import app.model4.RecipeOriginType
import app.model4.RenditionKey

data class MemberRecipeQuery(
    val recipeId: Int
) : com.apollographql.apollo3.api.Query<MemberRecipeQuery.Data> {

    // Response adapter for the operation's data
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    /**
     * obj(false) builds the unbuffered object adapter that parses the data object into Data.
     */
    override fun adapter(): Adapter<Data> = RecipeMemberAdapter.obj(false)

    // GraphQL document of the operation
    override fun document(): String = "query MemberRecipe(\$recipeId: Int!) { recipeMemberRecipe(id: \$recipeId) { id title description ingredients { text } preparation { steps } servings { number type } time { cook } images { url height width rendition } author { brand { logo { height url width } name supplier { name } } origin { hostName type url } } } }"

    // Writes the operation's variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Must stay in step with the $recipeId declaration in document(); recipeId 7 is written as
        // "recipeId":7.
        writer.name("recipeId")
        IntAdapter.toJson(writer, customScalarAdapters, recipeId)
    }

    override fun id(): String = "d69598a65897f42ff1b5ab2a7d184c8b23699341e6953e8eaa44772655156f77"

    override fun name(): String = "MemberRecipe"

    /**
     * Nullable, so a response without a matching recipe still parses, and callers must handle
     * null.
     */
    data class Data(
        val recipeMemberRecipe: RecipeMemberRecipe?
    ) : Query.Data

    /**
     * ingredients may be null as a whole, but images is always a list, possibly empty, and its
     * elements are non-null.
     */
    data class RecipeMemberRecipe(
        val id: Int,
        val title: String?,
        val description: String?,
        val ingredients: List<Ingredient>?,
        val preparation: Preparation,
        val servings: Servings?,
        val time: Time?,
        val images: List<Image>,
        val author: Author?
    )

    data class Ingredient(
        val text: String?
    )

    data class Preparation(
        val steps: List<String>
    )

    /**
     * type is required even when number is missing.
     */
    data class Servings(
        val number: Int?,
        val type: String
    )

    data class Time(
        val cook: Int
    )

    /**
     * rendition is always present, while url, height and width may each be missing.
     */
    data class Image(
        val url: String?,
        val height: Int?,
        val width: Int?,
        val rendition: RenditionKey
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

    data class Supplier(
        val name: String?
    )

    data class Origin(
        val hostName: String?,
        val type: RecipeOriginType?,
        val url: String?
    )

    /**
     * Unlike most author fields, url is non-null here, though height and width may still be
     * absent.
     */
    data class Logo(
        val height: Int?,
        val url: String,
        val width: Int?
    )
}
