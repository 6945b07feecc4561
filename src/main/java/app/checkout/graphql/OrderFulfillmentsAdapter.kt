/*
 * Maps the top-level data of RecentPaymentMethodsQuery, which holds a single nullable
 * orderFulfillments object that is read and written through ResultAdapter.
 */
package app.checkout.graphql

import app.checkout5.RecentPaymentMethodsQuery.OrderFulfillments
import app.checkout5.RecentPaymentMethodsQuery.Data as RecentPaymentMethodsData
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OrderFulfillmentsAdapter : Adapter<RecentPaymentMethodsData> {
  val RESPONSE_KEYS = listOf("orderFulfillments")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecentPaymentMethodsData {
    var orderFulfillments: OrderFulfillments? = null
    // Loops while the next name is orderFulfillments. A JSON null and a missing key both leave
    // orderFulfillments null.
    while (reader.selectName(RESPONSE_KEYS) == 0) {
      orderFulfillments = ResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
    }

    return RecentPaymentMethodsData(
      orderFulfillments = orderFulfillments
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecentPaymentMethodsData) {
    writer.name("orderFulfillments")
    // A null orderFulfillments is written as JSON null under its key, so the key is always present
    // in the output.
    ResultAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.orderFulfillments)
  }
}
