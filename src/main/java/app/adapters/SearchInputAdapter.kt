package app.adapters

import G6.E_2
import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.PageInput
import app.model4.SearchFacetInput
import app.model4.SearchIntentInput
import app.model4.SearchInput
import builder.AdapterErrors

/**
 * Every field is optional and written only when it is E_2.c_2. An absent field is left out, never
 * sent as null.
 */
object SearchInputAdapter : b_2<SearchInput> {
    override fun a(reader: f_2, customScalarAdapters: p_2): SearchInput {
        throw AdapterErrors.newError(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: SearchInput) {
        val facets: E_2<List<SearchFacetInput>> = value.facets
        if (facets is E_2.c_2) {
            writer.J1("facets")
            // Each facet is written through SecondaryButtonAdapter. The d_2.b wrap allows the list
            // itself to be null when it is present.
            d_2.d(d_2.b(d_2.a(d_2.c(SecondaryButtonAdapter, false)))).b(
                writer,
                customScalarAdapters,
                facets
            )
        }
        val intent: E_2<SearchIntentInput> = value.intent
        if (intent is E_2.c_2) {
            writer.J1("intent")
            d_2.d(d_2.b(d_2.c(IntentAdapter, false))).b(writer, customScalarAdapters, intent)
        }
        val page: E_2<PageInput> = value.page
        if (page is E_2.c_2) {
            writer.J1("page")
            d_2.d(d_2.b(d_2.c(PortionInputAdapter, false))).b(writer, customScalarAdapters, page)
        }
    }
}
