package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.FetchOrderStateQuery

/**
 * Adapter for FetchOrderStateData, whose order field is optional.
 */
object OrderAdapter2 : b_2<FetchOrderStateQuery.FetchOrderStateData> {
    val fieldNames = listOf("order")

    override fun a(reader: f_2, customScalarAdapters: p_2): FetchOrderStateQuery.FetchOrderStateData {
        var order: FetchOrderStateQuery.Order? = null

        // The loop keeps reading only while the result is 0. A repeated field overwrites the
        // earlier value.
        while (reader.y4(fieldNames) == 0) {
            order = d_2.b(d_2.c(StateAdapter, false))
                .a(reader, customScalarAdapters)
        }

        // Unlike the required single-field adapters, there is no `!!` here, so an absent order
        // simply stays null.
        return FetchOrderStateQuery.FetchOrderStateData(order = order)
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: FetchOrderStateQuery.FetchOrderStateData) {
        writer.J1("order")
        d_2.b(d_2.c(StateAdapter, false))
            .b(writer, customScalarAdapters, value.order)
    }
}
