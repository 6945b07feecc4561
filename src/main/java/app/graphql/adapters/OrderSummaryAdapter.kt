package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.ZalveLiaQuery.ZalveLia
import app.graphql3.ZalveLiaQuery.Delivery
import app.graphql3.ZalveLiaQuery.OrderFulfillment

object OrderSummaryAdapter : b_2<OrderFulfillment> {
  /**
   * List order sets the index that y4 returns for each field.
   */
  val fieldNames: List<String> = listOf("orderId", "delivery", "zalveLia")

  override fun a(reader: f_2, customScalarAdapters: p_2): OrderFulfillment {
    var orderId: Int? = null
    var delivery: Delivery? = null
    var zalveLia: ZalveLia? = null

    while (true) {
      when(reader.y4(fieldNames)) {
        // orderId is a non-null Int; delivery and zalveLia may be absent or null.
        0 -> orderId = d_2.b.a(reader, customScalarAdapters)
        1 -> delivery = d_2.b(d_2.c(SlotStatusAdapter, false)).a(reader, customScalarAdapters)
        2 -> zalveLia = d_2.b(d_2.c(InvoiceAdapter, false)).a(reader, customScalarAdapters)

        else -> break
      }
    }

    // Only orderId is enforced; a missing orderId fails with NullPointerException.
    return OrderFulfillment(
      orderId = orderId!!,
      delivery = delivery,
      zalveLia = zalveLia
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: OrderFulfillment) {
    writer.J1("orderId")
    d_2.b.b(writer, customScalarAdapters, value.orderId)
    writer.J1("delivery")
    d_2.b(d_2.c(SlotStatusAdapter, false)).b(writer, customScalarAdapters, value.delivery)
    writer.J1("zalveLia")
    d_2.b(d_2.c(InvoiceAdapter, false)).b(writer, customScalarAdapters, value.zalveLia)
  }
}
