package app.graphql.adapters

import app.graphql3.FetchOrderElveLorQuery

/**
 * Delivery holds one optional track-and-trace object.
 */
object ElveLorAdapter : G6.b_2<FetchOrderElveLorQuery.Delivery> {
    val RESPONSE_NAMES = listOf("elveLor")

    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): FetchOrderElveLorQuery.Delivery {
        var elveLor: FetchOrderElveLorQuery.OrderElveLor? = null
        while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                // Nullable wrapper: a null elveLor yields null instead of calling
                // OrderAdapter6.
                0 -> elveLor = G6.d_2.b(G6.d_2.c(OrderAdapter6, false)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        return FetchOrderElveLorQuery.Delivery(elveLor)
    }

    override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: FetchOrderElveLorQuery.Delivery) {
        writer.J1("elveLor")
        G6.d_2.b(G6.d_2.c(OrderAdapter6, false)).b(writer, customScalarAdapters, value.elveLor)
    }
}
