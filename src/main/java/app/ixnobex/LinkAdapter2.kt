package app.ixnobex

import app.adapters.StatusEnumAdapter
import app.model4.LoyaltyProgramCtaLinkType

/**
 * Reads and writes CtaContent. All three fields are nullable, so missing keys produce nulls rather
 * than a failure.
 */
object LinkAdapter2 : com.apollographql.apollo3.api.Adapter<CtaContent> {
    val fieldNames = listOf("text", "link", "linkType")
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): CtaContent {
        var text: String?=null
        var link: String?=null
        var linkType: LoyaltyProgramCtaLinkType?=null
        while (true) {
            // The loop ends when y4 returns an index outside fieldNames. Each index must match the
            // position of its name in that list.
            when (reader.selectName(fieldNames)) {
                0 -> text = com.apollographql.apollo3.api.Adapters.f.fromJson(reader, customScalarAdapters)
                1 -> link = com.apollographql.apollo3.api.Adapters.f.fromJson(reader, customScalarAdapters)
                // linkType passes through StatusEnumAdapter wrapped by com.apollographql.apollo3.api.Adapters.b, the same wrapper
                // used for the nullable values here.
                2 -> linkType = com.apollographql.apollo3.api.Adapters.b(StatusEnumAdapter).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return CtaContent(
                text = text,
                link = link,
                linkType = linkType,
        )
    }

    /**
     * Writes every key, even when its value is null, in the same order as fieldNames.
     */
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: CtaContent) {
        writer.name("text")
        com.apollographql.apollo3.api.Adapters.f.toJson(writer, customScalarAdapters, value.text)
        writer.name("link")
        com.apollographql.apollo3.api.Adapters.f.toJson(writer, customScalarAdapters, value.link)
        writer.name("linkType")
        com.apollographql.apollo3.api.Adapters.b(StatusEnumAdapter).toJson(writer, customScalarAdapters, value.linkType)
    }
}
