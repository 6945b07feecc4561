/*
 * Describes one GraphQL query that asks for personalized advertisements for a set of slots, a
 * device and search keywords, optionally tied to a recipe. The query text and its identifier are
 * fixed strings. serializeVariables turns the constructor values into the JSON variables the
 * document declares. adapter() supplies the parser that turns the response into Data, a list of
 * AdvertisementPersonalized objects with nested colors, images, call to action and links.
 */
package app.graphql3

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.AdvertisementPersonalizedAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import app.model4.AdvertisementDeviceType
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

data class FetchPersonalizedAdvertisementQuery(
    val slots: List<String>,
    val deviceMonetizationId: String,
    val deviceType: AdvertisementDeviceType,
    val searchKeywords: List<String>,
    val recipeId: Optional<Int>,
) : Query<FetchPersonalizedAdvertisementQuery.Data> {
    override fun name(): String = "FetchPersonalizedAdvertisement"

    /**
     * Returned unchanged on every call; nothing here derives it from the text in document(), so
     * the two are kept in step by hand.
     */
    override fun id(): String = "d00ec55a8536355f3a4e79dbd9516e81b37a6384ca32ef86b0365f910045b39d"

    /**
     * slots and searchKeywords are declared as non-null lists and recipeId as a nullable Int,
     * which is why only recipeId is an Optional. Images are always requested with types fixed to
     * "content", not taken from a variable.
     */
    override fun document(): String =
        """query FetchPersonalizedAdvertisement(${'$'}slots: [String!]!, ${'$'}deviceMonetizationId: String!, ${'$'}deviceType: AdvertisementDeviceType!, ${'$'}searchKeywords: [String!]!, ${'$'}recipeId: Int) { advertisementPersonalized(slots: ${'$'}slots, deviceMonetizationId: ${'$'}deviceMonetizationId, deviceType: ${'$'}deviceType, searchKeywords: ${'$'}searchKeywords, recipeId: ${'$'}recipeId) { creativeId lineItemId colors { text background } title images(types: ["content"]) { type link height width } cta { text links { appLink } } viewableImpressionCounter trackedImpressionCounter clickTag } }"""

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        writer.name("slots")
        // The list adapter writes a JSON array, so an empty slots list is still sent as [] rather
        // than omitted.
        StringAdapter.list().toJson(writer, customScalarAdapters, this.slots)
        writer.name("deviceMonetizationId")
        StringAdapter.toJson(writer, customScalarAdapters, this.deviceMonetizationId)
        writer.name("deviceType")
        // The enum is written as its raw string value directly, without going through an adapter.
        writer.value(this.deviceType.rawValue)
        writer.name("searchKeywords")
        StringAdapter.list().toJson(writer, customScalarAdapters, this.searchKeywords)
        // The optional variable is only written when a value was given
        if (recipeId is Optional.Present) {
            // For example, Optional.Present(12) adds "recipeId": 12, while Optional.Absent leaves
            // only the four required keys in the variables object.
            writer.name("recipeId")
            IntAdapter.present().toJson(writer, customScalarAdapters, recipeId)
        }
    }

    /**
     * Builds a root field named data of type Query with no arguments or selections attached.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    /**
     * obj(false) wraps the row adapter as an object adapter without buffering the response.
     */
    override fun adapter(): ObjectAdapter<Data> = AdvertisementPersonalizedAdapter.obj(false)

    /**
     * An advertisement
     */
    data class AdvertisementPersonalized(
        /**
         * Id of the creative
         */
        val creativeId: String,
        /**
         * Id of the line item
         */
        val lineItemId: String,
        /**
         * Colors of the components of the ad
         */
        val colors: Colors,
        /**
         * Title of the ad
         */
        val title: String,
        /**
         * Images of the ad
         */
        val images: List<Image>,
        /**
         * CTA button
         */
        val cta: Cta,
        val viewableImpressionCounter: String,
        val trackedImpressionCounter: String,
        val clickTag: String,
    )

    /**
     * Both values are plain strings as returned under colors; this class does not parse or
     * validate them.
     */
    data class Colors(
        val text: String,
        val background: String,
    )

    /**
     * Image information
     */
    data class Image(
        /**
         * Type of the image
         */
        val type: String,
        /**
         * Link to the image
         */
        val link: String,
        /**
         * Height of the image
         */
        val height: Int,
        /**
         * Width of the image
         */
        val width: Int,
    )

    /**
     * Cta button information
     */
    data class Cta(
        /**
         * Text of the button
         */
        val text: String,
        /**
         * Links triggered by the button
         */
        val links: Links,
    )

    /**
     * Links triggered by the button
     */
    data class Links(
        /**
         * Application link triggered by the button
         */
        val appLink: String,
    )

    /**
     * The list type means a response may carry any number of ads; nothing here ties its size to
     * the number of slots requested.
     */
    data class Data(
        val advertisementPersonalized: List<AdvertisementPersonalized>,
    ) : Query.Data
}
