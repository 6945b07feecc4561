package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.OrderPriceAndPaymentQuery
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Maps an order fulfillment; orderId is required as an integer, zalveLia is optional.
 */
object OrderCostAdapter : Adapter<OrderPriceAndPaymentQuery.OrderFulfillment> {
  val RESPONSE_KEYS = listOf("orderId", "zalveLia")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderPriceAndPaymentQuery.OrderFulfillment {
    var orderId: Int? = null
    var zalveLia: OrderPriceAndPaymentQuery.ZalveLia? = null
    while (true) {
      // Index 0 is orderId and 1 is zalveLia, matching their positions in the key list.
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> orderId = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> zalveLia = PaymentSummaryAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing orderId throws here; a missing zalveLia stays null and is accepted.
    return OrderPriceAndPaymentQuery.OrderFulfillment(
      orderId = orderId!!,
      zalveLia = zalveLia,
    )
  }

  /**
   * Field order on write mirrors the key list so a written object reads back identically.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderPriceAndPaymentQuery.OrderFulfillment) {
    writer.name("orderId")
    IntAdapter.toJson(writer, customScalarAdapters, value.orderId)
    writer.name("zalveLia")
    PaymentSummaryAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.zalveLia)
  }
}
