package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.FetchOrderElveLorQuery.FetchOrderElveLorData
import app.graphql3.FetchOrderElveLorQuery.FetchOrderElveLorOrder

object OrderWrapperAdapter : b_2<FetchOrderElveLorData> {
  /**
   * Single field, so y4 returns 0 for order and anything else ends the loop.
   */
  val fieldNames: List<String> = listOf("order")
  override fun a(reader: f_2, customScalarAdapters: p_2): FetchOrderElveLorData {
    var order: FetchOrderElveLorOrder? = null

    while (true) {
      when(reader.y4(fieldNames)) {
        0 -> order = d_2.b(d_2.c(DeliveryAdapter, false)).a(reader, customScalarAdapters)

        else -> break
      }
    }

    // A missing or null order yields data with order null rather than an error.
    return FetchOrderElveLorData(
      order = order
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: FetchOrderElveLorData) {
    writer.J1("order")
    d_2.b(d_2.c(DeliveryAdapter, false)).b(writer, customScalarAdapters, value.order)
  }
}
