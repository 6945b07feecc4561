package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql.runtime.StringAdapter
import app.graphql.runtime.obj
import app.graphql3.FetchPersonalizedAdvertisementQuery.Cta
import app.graphql3.FetchPersonalizedAdvertisementQuery.Links

/**
 * Reads and writes a Cta as the two fields "text" and "links". Both are required, so a response
 * missing either one fails when the object is built.
 */
internal object TextLinksAdapter : Adapter3<Cta> {
    private val RESPONSE_NAMES = listOf("text", "links")
    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Cta {
        var text: String? = null
        var links: Links? = null
        while (true) {
            // The index returned is the position in RESPONSE_NAMES, so reordering that list means
            // renumbering these branches.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> links = AppLinkAdapter2.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing field stays null and the !! throws a NullPointerException here rather than
        // producing a partial Cta.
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
