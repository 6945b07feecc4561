/*
 * Converts the order fulfillments object of the fetch order fulfillments query between JSON and
 * Kotlin; its only field, result, is an optional array whose elements go through OrderAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchOrderFulfillmentsQuery
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ResultListAdapter : Adapter<FetchOrderFulfillmentsQuery.OrderFulfillments> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchOrderFulfillmentsQuery.OrderFulfillments {
        var _result_List: kotlin.collections.List<FetchOrderFulfillmentsQuery.Result>? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // Wrapper order matters: nullable() is outermost and accepts a JSON null for the
                // whole array, list() then reads each element, and obj(true) buffers each element
                // object before OrderAdapter parses it.
                0 -> _result_List = OrderAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // result is kept as read, so a missing key gives null while an empty array gives an empty
        // list.
        return FetchOrderFulfillmentsQuery.OrderFulfillments(
            result = _result_List
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchOrderFulfillmentsQuery.OrderFulfillments) {
        writer.name("result")
        OrderAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.result)
    }

    val RESPONSE_KEYS = listOf("result")
}
