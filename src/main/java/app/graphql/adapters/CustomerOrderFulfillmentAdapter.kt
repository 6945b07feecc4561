/*
 * Maps the root data of ZalveLiaQuery to and from JSON as two optional nested objects, customer
 * and orderFulfillment, each handled by its own adapter wrapped in obj() and nullable(). Reading
 * accepts the keys in any order and tolerates either one being absent. Writing always emits both
 * keys in list order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql3.ZalveLiaQuery

object CustomerOrderFulfillmentAdapter : Adapter<ZalveLiaQuery.Data> {
  val RESPONSE_NAMES = listOf("customer", "orderFulfillment")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ZalveLiaQuery.Data {
    var _customer: ZalveLiaQuery.Customer? = null
    var _orderFulfillment: ZalveLiaQuery.OrderFulfillment? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _customer = DebitTypeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> _orderFulfillment =
            OrderSummaryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Absent keys and JSON nulls both end up as null here, since no field is required.
    return ZalveLiaQuery.Data(
      customer = _customer,
      orderFulfillment = _orderFulfillment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ZalveLiaQuery.Data
  ) {
    writer.name("customer")
    DebitTypeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.customer)
    writer.name("orderFulfillment")
    OrderSummaryAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.orderFulfillment)
  }
}
