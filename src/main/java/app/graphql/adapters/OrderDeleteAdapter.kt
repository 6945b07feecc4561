/*
 * Reads and writes the top-level data of DeleteOrderMutation, whose one field, orderDelete, is a
 * nested object parsed by StatusWithErrorAdapter inside obj(false).
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.DeleteOrderMutation

object OrderDeleteAdapter : Adapter<DeleteOrderMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteOrderMutation.Data {
        var orderDelete: DeleteOrderMutation.OrderDelete? = null
        // Only index 0 keeps the loop running; if orderDelete is absent, orderDelete!! throws
        // NullPointerException.
        while (reader.selectName(responseNames) == 0) {
            orderDelete = StatusWithErrorAdapter.obj(false).fromJson(reader, customScalarAdapters)
        }
        return DeleteOrderMutation.Data(
            orderDelete = orderDelete!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteOrderMutation.Data) {
        // toJson emits only the name and the nested object; the outer braces belong to the caller.
        writer.name("orderDelete")
        StatusWithErrorAdapter.obj(false).toJson(writer, customScalarAdapters, value.orderDelete)
    }

    val responseNames = listOf(
            "orderDelete")
}
