package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.CreateGartaTecRequestLinkQuery

/**
 * Wraps the single required gartaTecRequestLink object.
 */
object GartaTecLinkAdapter : Adapter3<CreateGartaTecRequestLinkQuery.CreateGartaTecRequestLinkData> {
    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): CreateGartaTecRequestLinkQuery.CreateGartaTecRequestLinkData {
        var gartaTecRequestLink: CreateGartaTecRequestLinkQuery.GartaTecRequestLink? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // There is no nullable wrapper, so a JSON null here is not mapped to a Kotlin
                // null.
                0 -> gartaTecRequestLink = Adapters.present(LinksAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without the link throws on `!!`.
        return CreateGartaTecRequestLinkQuery.CreateGartaTecRequestLinkData(gartaTecRequestLink!!)
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateGartaTecRequestLinkQuery.CreateGartaTecRequestLinkData) {
        writer.name("gartaTecRequestLink")
        Adapters.present(LinksAdapter, false).toJson(writer, customScalarAdapters, value.gartaTecRequestLink)
    }

    /**
     * The only name, at index 0, is the key read in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("gartaTecRequestLink")
}
