package app.graphql.adapters

import app.graphql3.FetchOrderElveLorQuery

/**
 * Holds only the optional delivery field; a missing or null delivery gives a record with delivery
 * set to null.
 */
object DeliveryAdapter : G6.b_2<FetchOrderElveLorQuery.FetchOrderElveLorOrder> {
  val RESPONSE_NAMES = listOf("delivery")

  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): FetchOrderElveLorQuery.FetchOrderElveLorOrder {
    var delivery: FetchOrderElveLorQuery.FetchOrderElveLorDelivery? = null

    while (true) {
      @Suppress("UNCHECKED_CAST")
      when (reader.y4(RESPONSE_NAMES)) {
        // The outer wrapper admits null; the inner adapter reads the delivery object itself.
        0 -> delivery = G6.d_2.b(G6.d_2.c(ElveLorAdapter, false)).a(reader, customScalarAdapters) as FetchOrderElveLorQuery.FetchOrderElveLorDelivery?
        else -> break
      }
    }

    return FetchOrderElveLorQuery.FetchOrderElveLorOrder(
      delivery = delivery
    )
  }

  override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: FetchOrderElveLorQuery.FetchOrderElveLorOrder) {
    writer.J1("delivery")
    G6.d_2.b(G6.d_2.c(ElveLorAdapter, false)).b(writer, customScalarAdapters, value.delivery)
  }
}
