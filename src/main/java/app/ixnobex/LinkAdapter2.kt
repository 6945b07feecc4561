package app.ixnobex

import app.adapters.StatusEnumAdapter
import app.model4.LoyaltyProgramCtaLinkType

/**
 * Reads and writes CtaContent. All three fields are nullable, so missing keys produce nulls rather
 * than a failure.
 */
object LinkAdapter2 : G6.b_2<CtaContent> {
    val fieldNames = listOf("text", "link", "linkType")
    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): CtaContent {
        var text: String?=null
        var link: String?=null
        var linkType: LoyaltyProgramCtaLinkType?=null
        while (true) {
            // The loop ends when y4 returns an index outside fieldNames. Each index must match the
            // position of its name in that list.
            when (reader.y4(fieldNames)) {
                0 -> text = G6.d_2.f.a(reader, customScalarAdapters)
                1 -> link = G6.d_2.f.a(reader, customScalarAdapters)
                // linkType passes through StatusEnumAdapter wrapped by G6.d_2.b, the same wrapper
                // used for the nullable values here.
                2 -> linkType = G6.d_2.b(StatusEnumAdapter).a(reader, customScalarAdapters)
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
    override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: CtaContent) {
        writer.J1("text")
        G6.d_2.f.b(writer, customScalarAdapters, value.text)
        writer.J1("link")
        G6.d_2.f.b(writer, customScalarAdapters, value.link)
        writer.J1("linkType")
        G6.d_2.b(StatusEnumAdapter).b(writer, customScalarAdapters, value.linkType)
    }
}
