/*
 * Converts FetchOrderStateQuery.Data, whose only field, order, is an optional object that
 * StateAdapter reads and writes through obj(false) and nullable().
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchOrderStateQuery

object OrderAdapter2 : com.apollographql.apollo3.api.Adapter<FetchOrderStateQuery.Data> {
    val fieldNames = listOf("order")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchOrderStateQuery.Data {
        var order: FetchOrderStateQuery.Order? = null

        // Keeps reading while the next matched name is order, and any other result ends the loop.
        while (reader.selectName(fieldNames) == 0) {
            order = StateAdapter.obj(false).nullable()
                .fromJson(reader, customScalarAdapters)
        }

        // order is not forced, so an absent key and a JSON null both give a Data whose order is
        // null.
        return FetchOrderStateQuery.Data(order = order)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchOrderStateQuery.Data) {
        writer.name("order")
        StateAdapter.obj(false).nullable()
            .toJson(writer, customScalarAdapters, value.order)
    }
}
