package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql3.LoyaltyProgramContentQuery
import json.JsonReader2
import json.JsonWriter

/**
 * All three content fields are optional, so even an empty object decodes without error.
 */
object TitleStampsLinksAdapter : Adapter3<LoyaltyProgramContentQuery.Content> {
    override fun fromJson(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters,
    ): LoyaltyProgramContentQuery.Content {
        var title: String? = null
        var stamps: LoyaltyProgramContentQuery.Stamps? = null
        var links: LoyaltyProgramContentQuery.Links? = null

        loop@ while (true) {
            // The case numbers follow the order of RESPONSE_NAMES: title, stamps, links.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> stamps = Adapters.nullable(Adapters.objectAdapter(StampCardAdapter, false))
                    .fromJson(reader, customScalarAdapters)
                2 -> links = Adapters.nullable(Adapters.objectAdapter(TermsAndConditionsAdapter2, false))
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Absent fields stay null, and construction does not assert any of them.
        return LoyaltyProgramContentQuery.Content(
            title = title,
            stamps = stamps,
            links = links
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoyaltyProgramContentQuery.Content,
    ) {
        writer.name("title")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("stamps")
        Adapters.nullable(Adapters.objectAdapter(StampCardAdapter, false))
            .toJson(writer, customScalarAdapters, value.stamps)

        writer.name("links")
        Adapters.nullable(Adapters.objectAdapter(TermsAndConditionsAdapter2, false))
            .toJson(writer, customScalarAdapters, value.links)
    }

    private val RESPONSE_NAMES = listOf("title", "stamps", "links")
}
