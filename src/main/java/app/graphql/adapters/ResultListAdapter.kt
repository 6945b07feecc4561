package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter
import app.graphql3.FetchOrderFulfillmentsQuery

/**
 * The result list and the list itself are both nullable, so null and an empty array are distinct
 * outcomes.
 */
object ResultListAdapter : Adapter3<FetchOrderFulfillmentsQuery.OrderFulfillments> {
    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): FetchOrderFulfillmentsQuery.OrderFulfillments {
        var _result_List: kotlin.collections.List<FetchOrderFulfillmentsQuery.Result>? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // Each order element is parsed by OrderAdapter with the flag set to true, mirrored
                // in toJson.
                0 -> _result_List = Adapters.nullable(Adapters.list(Adapters.objectAdapter(OrderAdapter, true))).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // The list may be null here; no !! check applies.
        return FetchOrderFulfillmentsQuery.OrderFulfillments(
            result = _result_List
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchOrderFulfillmentsQuery.OrderFulfillments) {
        writer.name("result")
        Adapters.nullable(Adapters.list(Adapters.objectAdapter(OrderAdapter, true))).toJson(writer, customScalarAdapters, value.result)
    }

    val RESPONSE_KEYS = listOf("result")
}
