package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.GetConsentContentQuery.ContentOptIn
import app.graphql3.GetConsentContentQuery.GetConsentContentData
import app.graphql3.GetConsentContentQuery.Member2

object GetConsentContentDataAdapter : b_2<GetConsentContentData> {
    val RESPONSE_NAMES = listOf("member", "contentOptIn")

    /**
     * Both fields are nullable, so a response with neither key still yields an object with two
     * nulls.
     */
    override fun a(reader: f_2, customScalarAdapters: p_2): GetConsentContentData {
        var member: Member2? = null
        var contentOptIn: ContentOptIn? = null

        loop@ while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                0 -> member = d_2.b(d_2.c(ConsentsAdapter, false)).a(reader, customScalarAdapters)
                1 -> contentOptIn = d_2.b(d_2.c(MobileSectionAdapter, false)).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return GetConsentContentData(member = member, contentOptIn = contentOptIn)

    }

    /**
     * Write order matches RESPONSE_NAMES, so a written value reads back to the same fields.
     */
    override fun b(writer: g_2, customScalarAdapters: p_2, value: GetConsentContentData) {
        writer.J1("member")
        d_2.b(d_2.c(ConsentsAdapter, false)).b(writer, customScalarAdapters, value.member)
        writer.J1("contentOptIn")
        d_2.b(d_2.c(MobileSectionAdapter, false)).b(writer, customScalarAdapters, value.contentOptIn)

    }
}
