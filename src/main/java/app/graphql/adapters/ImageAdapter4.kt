/*
 * Converts MemberRecipeQuery.Logo, an image with a required url and optional height and width,
 * between JSON and Kotlin. fromJson collects the three keys in any order and builds the Logo after
 * the object's last key. toJson writes height, url and width in that fixed order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import app.graphql3.MemberRecipeQuery

object ImageAdapter4 : com.apollographql.apollo3.api.Adapter<MemberRecipeQuery.Logo> {
    val RESPONSE_NAMES = listOf("height", "url", "width")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): MemberRecipeQuery.Logo {
        var height: Int? = null
        var url: String? = null
        var width: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Height and width use the nullable integer adapter, so a JSON null leaves them
                // null, and so does a missing key.
                0 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only url is unwrapped with !!. A logo object holding only a url yields a Logo with a
        // null height and width, while one with no url throws.
        return MemberRecipeQuery.Logo(height, url!!, width)
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: MemberRecipeQuery.Logo) {
        writer.name("height")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("width")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
    }
}
