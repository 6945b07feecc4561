package app.graphql.adapters

import app.graphql3.FetchDefaultPickupLocationIdQuery

/**
 * Holds only the optional customer field; the result is built even when the field is absent.
 */
object CustomerAdapter : G6.b_2<FetchDefaultPickupLocationIdQuery.FetchDefaultPickupLocationIdData> {
  val RESPONSE_NAMES = listOf("customer")

  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): FetchDefaultPickupLocationIdQuery.FetchDefaultPickupLocationIdData {
    var customer: FetchDefaultPickupLocationIdQuery.Customer? = null

    while (true) {
      @Suppress("UNCHECKED_CAST")
      when (reader.y4(RESPONSE_NAMES)) {
        // The outer wrapper accepts null, so a missing or null customer leaves customer as null
        // without failing.
        0 -> customer = G6.d_2.b(G6.d_2.c(DefaultPickupLocationAdapter, false)).a(reader, customScalarAdapters) as FetchDefaultPickupLocationIdQuery.Customer?
        else -> break
      }
    }

    return FetchDefaultPickupLocationIdQuery.FetchDefaultPickupLocationIdData(
      customer = customer
    )
  }

  override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: FetchDefaultPickupLocationIdQuery.FetchDefaultPickupLocationIdData) {
    writer.J1("customer")
    G6.d_2.b(G6.d_2.c(DefaultPickupLocationAdapter, false)).b(writer, customScalarAdapters, value.customer)
  }
}
