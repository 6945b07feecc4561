/*
 * Converts CtaContent to and from Apollo JSON through three nullable fields: text, link and
 * linkType. Text and link use the nullable string adapter, and linkType is decoded by
 * StatusEnumAdapter wrapped in nullable(). That wrapper turns JSON null into Kotlin null on read
 * and writes JSON null for a null value.
 */
package app.ixnobex

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import app.adapters.StatusEnumAdapter
import app.model4.LoyaltyProgramCtaLinkType

object LinkAdapter2 : com.apollographql.apollo3.api.Adapter<CtaContent> {
    val fieldNames = listOf("text", "link", "linkType")
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): CtaContent {
        var text: String?=null
        var link: String?=null
        var linkType: LoyaltyProgramCtaLinkType?=null
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // linkType passes through StatusEnumAdapter wrapped by IntAdapter, the same wrapper
                // used for the nullable values here.
                2 -> linkType = StatusEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // No field is forced with !!, so fromJson never throws on a missing key. An object that
        // lacks all three keys yields CtaContent with text, link and linkType all null.
        return CtaContent(
                text = text,
                link = link,
                linkType = linkType,
        )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: CtaContent) {
        writer.name("text")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
        writer.name("link")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.link)
        writer.name("linkType")
        // Because of nullable(), StatusEnumAdapter is only reached for a non-null linkType; a null
        // one is written as JSON null.
        StatusEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.linkType)
    }
}
