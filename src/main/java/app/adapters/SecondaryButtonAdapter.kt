package app.adapters

import G6.E_2
import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.SearchFacetInput
import app.model4.SearchRangeSelectedFacetInput
import app.model4.SearchValuesSelectedFacetInput
import builder.AdapterErrors

/**
 * Label is always written. Values and rangeValues are each written only when they are E_2.c_2.
 */
object SecondaryButtonAdapter : b_2<SearchFacetInput> {
    override fun a(reader: f_2, customScalarAdapters: p_2): SearchFacetInput {
        throw AdapterErrors.newError(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: SearchFacetInput) {
        writer.J1("label")
        d_2.a.b(writer, customScalarAdapters, value.label)
        val values: E_2<SearchValuesSelectedFacetInput> = value.values
        if (values is E_2.c_2) {
            writer.J1("values")
            // The inner d_2.b wrap lets a present value still be null, while RangeAdapter and
            // ValuesAdapter handle only non-null objects.
            d_2.d(d_2.b(d_2.c(ValuesAdapter, false))).b(writer, customScalarAdapters, values)
        }
        val rangeValues: E_2<SearchRangeSelectedFacetInput> = value.rangeValues
        if (rangeValues is E_2.c_2) {
            writer.J1("rangeValues")
            d_2.d(d_2.b(d_2.c(RangeAdapter, false))).b(writer, customScalarAdapters, rangeValues)
        }
    }
}
