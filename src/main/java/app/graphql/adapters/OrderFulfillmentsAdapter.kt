package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql3.FetchOrderFulfillmentsQuery
import json.JsonReader2
import json.JsonWriter

/**
 * Top-level data for the fulfillments query; a null or absent orderFulfillments is accepted rather
 * than failing.
 */
object OrderFulfillmentsAdapter : Adapter3<FetchOrderFulfillmentsQuery.Data> {
    override fun fromJson(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters,
    ): FetchOrderFulfillmentsQuery.Data {
        var orderFulfillments: FetchOrderFulfillmentsQuery.OrderFulfillments? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> orderFulfillments =
                    Adapters.nullable(Adapters.objectAdapter(ResultListAdapter, false))
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Nothing is required here, so an empty object yields Data holding null.
        return FetchOrderFulfillmentsQuery.Data(orderFulfillments = orderFulfillments)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FetchOrderFulfillmentsQuery.Data,
    ) {
        writer.name("orderFulfillments")
        Adapters.nullable(Adapters.objectAdapter(ResultListAdapter, false))
            .toJson(writer, customScalarAdapters, value.orderFulfillments)
    }

    private val RESPONSE_NAMES = listOf("orderFulfillments")
}
