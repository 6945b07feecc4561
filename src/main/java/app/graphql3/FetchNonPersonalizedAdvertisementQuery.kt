/*
 * Defines an Apollo GraphQL query that fetches non-personalized advertisements for a list of
 * slots, an optional device type, search keywords and an optional recipe id. The query object
 * holds these variables, supplies the operation id, name and query text, and writes the variables
 * to JSON when a request is built. The nested data classes mirror the query's selection set, while
 * response parsing is delegated to AdvertisementAdapter.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType

import com.apollographql.apollo3.api.CompiledField

import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import app.adapters.FilterEnumAdapter
import app.graphql.adapters.AdvertisementAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import app.model4.AdvertisementDeviceType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter

// Fetches non-personalized advertisements for the given slots.

data class FetchNonPersonalizedAdvertisementQuery(
    val slots: List<String>,
    val deviceType: Optional<AdvertisementDeviceType?>,
    val searchKeywords: List<String>,
    val recipeId: Optional<Int?>
) : Query<FetchNonPersonalizedAdvertisementQuery.Data> {
    /**
     * Root result holding every advertisement returned for the requested slots, in response order.
     */
    data class Data(
        val advertisementNonPersonalized: List<AdvertisementNonPersonalized>
    ) : Query.Data

    /**
     * Every property is non-null, so a response lacking any of these fields cannot be represented
     * by this class.
     */
    data class AdvertisementNonPersonalized(
        val creativeId: String,
        val lineItemId: String,
        val colors: Colors,
        val title: String,
        val images: List<Image>,
        val cta: Cta,
        val viewableImpressionCounter: String,
        val trackedImpressionCounter: String,
        val clickTag: String
    )

    data class Colors(
        val text: String,
        val background: String
    )

    data class Image(
        val type: String,
        val link: String,
        val height: Int,
        val width: Int
    )

    data class Cta(
        val text: String,
        val links: Links
    )

    data class Links(
        val appLink: String
    )

    /**
     * Fixed operation identifier returned unchanged with each call.
     */
    override fun id() = "93e1832955ddd21ea224cac5968e4310f238f37f9b17261433f198574e06b6c4"

    override fun name() = "FetchNonPersonalizedAdvertisement"

    /**
     * The dollar signs are written as ${'$'} because a Kotlin raw string would otherwise
     * interpolate them; images are restricted to the literal type "content" inside the query
     * itself.
     */
    override fun document() =
        """query FetchNonPersonalizedAdvertisement(${'$'}slots: [String!]!, ${'$'}deviceType: AdvertisementDeviceType, ${'$'}searchKeywords: [String!]!, ${'$'}recipeId: Int) { advertisementNonPersonalized(slots: ${'$'}slots, deviceType: ${'$'}deviceType, searchKeywords: ${'$'}searchKeywords, recipeId: ${'$'}recipeId) { creativeId lineItemId colors { text background } title images(types: ["content"]) { type link height width } cta { text links { appLink } } viewableImpressionCounter trackedImpressionCounter clickTag } }"""

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter() = AdvertisementAdapter.obj(false)

    /**
     * The two required lists are always written, while deviceType and recipeId are written only
     * when Present: Absent omits the key entirely, and Present(null) sends an explicit null.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("slots")
        StringAdapter.list().toJson(writer, customScalarAdapters, slots)
        if (deviceType is Optional.Present) {
            writer.name("deviceType")
            FilterEnumAdapter.nullable().optional().toJson(writer, customScalarAdapters, deviceType)
        }
        writer.name("searchKeywords")
        StringAdapter.list().toJson(writer, customScalarAdapters, searchKeywords)
        if (recipeId is Optional.Present) {
            writer.name("recipeId")
            IntAdapter.nullable().optional().toJson(writer, customScalarAdapters, recipeId)
        }
    }
}
