/*
 * Maps the call to action of a personalized advertisement between JSON and a Cta value made of a
 * required text and a required links object, which AppLinkAdapter2 handles.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import app.graphql3.FetchPersonalizedAdvertisementQuery.Cta
import app.graphql3.FetchPersonalizedAdvertisementQuery.Links

internal object TextLinksAdapter : Adapter<Cta> {
    private val RESPONSE_NAMES = listOf("text", "links")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Cta {
        var text: String? = null
        var links: Links? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
                // AppLinkAdapter2, wrapped in obj(), reads the whole links object and leaves the
                // reader at the next name of this object.
                1 -> links = AppLinkAdapter2.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required: a call to action missing text or links throws on its
        // assertion.
        return Cta(
                text = text!!,
                links = links!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Cta) {
        writer.name("text")
        StringAdapter.toJson(writer, customScalarAdapters, value.text)
        writer.name("links")
        AppLinkAdapter2.obj().toJson(writer, customScalarAdapters, value.links)
    }
}
