package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.SubscriptionPaymentIDealIssuerQuery.Brand
import app.graphql3.SubscriptionPaymentIDealIssuerQuery.Data

object IdealIssuersAdapter : b_2<Data> {
  /**
   * One field, so index 0 is the issuer list and anything else ends the loop.
   */
  val fieldNames: List<String> = listOf("subscriptionPaymentIDealIssuers")
  override fun a(
    reader: f_2,
    customScalarAdapters: p_2
  ): Data {
    var subscriptionPaymentIDealIssuers: List<Brand>? = null

    while (true) {
      when (reader.y4(fieldNames)) {
        // The list itself is non-null; each entry is read with BrandAdapter.
        0 -> subscriptionPaymentIDealIssuers =
            d_2.a(d_2.c(BrandAdapter, false)).a(reader, customScalarAdapters)

        else -> break
      }
    }

    // The issuer list is required; an empty list is accepted, but a missing one throws.
    return Data(
      subscriptionPaymentIDealIssuers = subscriptionPaymentIDealIssuers!!
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: Data) {
    writer.J1("subscriptionPaymentIDealIssuers")
    d_2.a(d_2.c(BrandAdapter, false)).b(
      writer,
      customScalarAdapters,
      value.subscriptionPaymentIDealIssuers
    )
  }
}
