/*
 * Maps an OrderFulfillment to and from a JSON object with the keys orderId, delivery and zalveLia.
 * fromJson collects each value into a local as its key turns up, in any order, then builds the
 * result. toJson always writes all three keys in the list's order, putting JSON null for an absent
 * delivery or zalveLia. Nested objects go through SlotStatusAdapter and InvoiceAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.ZalveLiaQuery.ZalveLia
import app.graphql3.ZalveLiaQuery.Delivery
import app.graphql3.ZalveLiaQuery.OrderFulfillment

object OrderSummaryAdapter : Adapter<OrderFulfillment> {
  /**
   * The indexes of this list match the when branches below, so reordering it means renumbering
   * them.
   */
  val fieldNames: List<String> = listOf("orderId", "delivery", "zalveLia")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderFulfillment {
    var orderId: Int? = null
    var delivery: Delivery? = null
    var zalveLia: ZalveLia? = null

    while (true) {
      when(reader.selectName(fieldNames)) {
        // orderId is a non-null Int; delivery and zalveLia may be absent or null.
        0 -> orderId = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> delivery = SlotStatusAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        2 -> zalveLia = InvoiceAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    // Only orderId is checked: without it the !! throws, while the two objects may stay null.
    return OrderFulfillment(
      orderId = orderId!!,
      delivery = delivery,
      zalveLia = zalveLia
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderFulfillment) {
    writer.name("orderId")
    IntAdapter.toJson(writer, customScalarAdapters, value.orderId)
    writer.name("delivery")
    SlotStatusAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.delivery)
    writer.name("zalveLia")
    InvoiceAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.zalveLia)
  }
}
