package app.adapters

import G6.E_2
import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.SearchRangeSelectedFacetInput
import builder.AdapterErrors

/**
 * Min and max are untyped, E_2<Any>, and go through the d_2.j adapter. Each is written only when
 * it is E_2.c_2.
 */
object RangeAdapter : b_2<SearchRangeSelectedFacetInput> {
    override fun a(reader: f_2, customScalarAdapters: p_2): SearchRangeSelectedFacetInput {
        throw AdapterErrors.newError(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: SearchRangeSelectedFacetInput) {
        val min: E_2<Any> = value.min
        if (min is E_2.c_2) {
            writer.J1("min")
            d_2.d(d_2.j).b(writer, customScalarAdapters, min)
        }
        val max: E_2<Any> = value.max
        if (max is E_2.c_2) {
            writer.J1("max")
            d_2.d(d_2.j).b(writer, customScalarAdapters, max)
        }
    }
}
