/*
 * Adapts the root Data of FetchOrderFulfillmentsQuery, whose only field, orderFulfillments, is an
 * optional nested object handled by ResultListAdapter. Both directions wrap that adapter with
 * obj(false) and nullable(), so a JSON null becomes null when read and null is written back as
 * JSON null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.FetchOrderFulfillmentsQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OrderFulfillmentsAdapter : Adapter<FetchOrderFulfillmentsQuery.Data> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): FetchOrderFulfillmentsQuery.Data {
        var orderFulfillments: FetchOrderFulfillmentsQuery.OrderFulfillments? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(false) reads the nested object directly from the stream without buffering it
                // first.
                0 -> orderFulfillments =
                    ResultListAdapter.obj(false).nullable()
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // There is no !! here, so a missing or null orderFulfillments yields a Data with a null
        // field instead of failing.
        return FetchOrderFulfillmentsQuery.Data(orderFulfillments = orderFulfillments)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FetchOrderFulfillmentsQuery.Data,
    ) {
        writer.name("orderFulfillments")
        ResultListAdapter.obj(false).nullable()
            .toJson(writer, customScalarAdapters, value.orderFulfillments)
    }

    private val RESPONSE_NAMES = listOf("orderFulfillments")
}
