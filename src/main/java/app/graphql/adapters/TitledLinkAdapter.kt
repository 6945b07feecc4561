package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.ZalbeBexRichContentDetailQuery

/**
 * Adapter for RichContentLink. Both fields are optional.
 */
object TitledLinkAdapter : b_2<ZalbeBexRichContentDetailQuery.RichContentLink> {
    val fieldNames = listOf("title", "mobileLink")

    override fun a(reader: f_2, customScalarAdapters: p_2): ZalbeBexRichContentDetailQuery.RichContentLink {
        // Locals are declared in a different order from fieldNames. Only the branch numbers below,
        // which follow the list order ("title" is 0, "mobileLink" is 1), decide which field is
        // assigned.
        var mobileLink: String? = null
        var title: String? = null

        while (true) {
            when (reader.y4(fieldNames)) {
                0 -> title = d_2.f.a(reader, customScalarAdapters)
                1 -> mobileLink = d_2.f.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // Either field may be missing and stays null, so no `!!` is needed.
        return ZalbeBexRichContentDetailQuery.RichContentLink(
            title = title,
            mobileLink = mobileLink,
        )
    }

    /**
     * The writer emits fields in fieldNames order regardless of value order.
     */
    override fun b(writer: g_2, customScalarAdapters: p_2, value: ZalbeBexRichContentDetailQuery.RichContentLink) {
        writer.J1("title")
        d_2.f.b(writer, customScalarAdapters, value.title)
        writer.J1("mobileLink")
        d_2.f.b(writer, customScalarAdapters, value.mobileLink)
    }
}
