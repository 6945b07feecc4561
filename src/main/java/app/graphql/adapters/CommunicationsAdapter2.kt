package app.graphql.adapters

import app.graphql3.FetchDeliveryAddressQuery.Communications
import app.graphql3.FetchDeliveryAddressQuery.ContentDeliveryGrid

object CommunicationsAdapter2 : G6.b_2<ContentDeliveryGrid> {
  val RESPONSE_NAMES = listOf("communications")

  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2):
      ContentDeliveryGrid {
    var communications: Communications? = null

    while(true) {
      when (reader.y4(RESPONSE_NAMES)) {
        // The nested object is parsed by DeliveryAddressAdapter; it is not wrapped for null, so
        // communications must be present.
        0 -> communications = G6.d_2.c(DeliveryAddressAdapter, false).a(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing communications field surfaces as a NullPointerException from !! rather than as a
    // default value.
    return ContentDeliveryGrid(
      communications = communications!!
    )
  }

  override fun b(
    writer: K6.g_2,
    customScalarAdapters: G6.p_2,
    value: ContentDeliveryGrid,
  ) {
    writer.J1("communications")
    G6.d_2.c(DeliveryAddressAdapter, false).b(writer, customScalarAdapters, value.communications)
  }
}
