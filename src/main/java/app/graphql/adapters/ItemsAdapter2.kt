package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.GetConsentContentQuery

object ItemsAdapter2 : b_2<GetConsentContentQuery.Consents> {

    /**
     * The single key maps to index 0, and any other field name ends the read loop.
     */
    val RESPONSE_KEYS = listOf("items")

    override fun a(
        reader: f_2,
        customScalarAdapters: p_2
    ): GetConsentContentQuery.Consents {
        var _items: List<GetConsentContentQuery.Agreement>? = null

        while (true) {
            when (reader.y4(RESPONSE_KEYS)) {
                // Both the list and its elements go through wrappers, so items may be null, and it
                // is passed to Consents without a !! check.
                0 -> _items = d_2.b(d_2.a(d_2.c(AgreementAdapter, false))).a(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetConsentContentQuery.Consents(
            items = _items
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: GetConsentContentQuery.Consents
    ) {
        writer.J1("items")
        d_2.b(d_2.a(d_2.c(AgreementAdapter, false))).b(writer, customScalarAdapters, value.items)
    }
}
