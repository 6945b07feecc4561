/*
 * Converts FetchOrderElveLorQuery's Data, a wrapper around one optional order, to and from JSON,
 * passing the nested order object to DeliveryAdapter via obj(false).nullable().
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchOrderElveLorQuery.Data as FetchOrderElveLorData
import app.graphql3.FetchOrderElveLorQuery.Order as FetchOrderElveLorOrder

object OrderWrapperAdapter : Adapter<FetchOrderElveLorData> {
  val fieldNames: List<String> = listOf("order")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchOrderElveLorData {
    // A missing "order" key and an explicit JSON null both leave this null, so the result cannot
    // tell them apart, and toJson then writes null for it.
    var order: FetchOrderElveLorOrder? = null

    while (true) {
      when(reader.selectName(fieldNames)) {
        0 -> order = DeliveryAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    return FetchOrderElveLorData(
      order = order
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchOrderElveLorData) {
    writer.name("order")
    DeliveryAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.order)
  }
}
