package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.OrderPriceAndPaymentQuery

/**
 * Maps an order fulfillment; orderId is required as an integer, zalveLia is optional.
 */
object OrderCostAdapter : Adapter3<OrderPriceAndPaymentQuery.OrderFulfillment> {
  val RESPONSE_KEYS = listOf("orderId", "zalveLia")
  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): OrderPriceAndPaymentQuery.OrderFulfillment {
    var orderId: Int? = null
    var zalveLia: OrderPriceAndPaymentQuery.ZalveLia? = null
    while (true) {
      // Index 0 is orderId and 1 is zalveLia, matching their positions in the key list.
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> orderId = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> zalveLia = Adapters.nullable(Adapters.obj(PaymentSummaryAdapter2, false)).fromJson(reader, customScalarAdapters)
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
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.orderId)
    writer.name("zalveLia")
    Adapters.nullable(Adapters.obj(PaymentSummaryAdapter2, false)).toJson(writer, customScalarAdapters, value.zalveLia)
  }
}
