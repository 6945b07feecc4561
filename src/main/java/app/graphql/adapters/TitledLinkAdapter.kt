/*
 * Converts ZalbeBexRichContentDetailQuery.Link to and from JSON. The object has an optional title
 * and an optional mobileLink.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.ZalbeBexRichContentDetailQuery

object TitledLinkAdapter : com.apollographql.apollo3.api.Adapter<ZalbeBexRichContentDetailQuery.Link> {
    val fieldNames = listOf("title", "mobileLink")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexRichContentDetailQuery.Link {
        // The local variables are declared in a different order from fieldNames. Only the indices
        // in the when branches decide which key fills which variable.
        var mobileLink: String? = null
        var title: String? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                // Index 0 is title and index 1 is mobileLink, because fieldNames lists title
                // first.
                0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> mobileLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields may be null, so any object, even an empty one, yields a Link.
        return ZalbeBexRichContentDetailQuery.Link(
            title = title,
            mobileLink = mobileLink,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexRichContentDetailQuery.Link) {
        // Writes title before mobileLink, following fieldNames, and writes null values as JSON
        // null.
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("mobileLink")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.mobileLink)
    }
}
