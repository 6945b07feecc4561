package app.graphql.adapters

import app.graphql3.CreateGartaTecGiftLinkMutation.CreateGartaTecGiftLinkCreate
import app.graphql3.CreateGartaTecGiftLinkMutation.Data

/**
 * Top-level Data for the gift link mutation; the result is required.
 */
object GartaTecAdapter : G6.b_2<Data> {
  val RESPONSE_FIELDS = listOf("gartaTecGiftLinkCreate")

  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): Data {
    var gartaTecGiftLinkCreate: CreateGartaTecGiftLinkCreate? = null
    while (true) {
      when (reader.y4(RESPONSE_FIELDS)) {
        // There is no d_2.b wrapper here, unlike MemberAdapter2, so the payload is not nullable.
        0 -> gartaTecGiftLinkCreate = G6.d_2.c(PurchaseStatusAdapter, false).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the field is absent, the !! throws NullPointerException.
    return Data(
        gartaTecGiftLinkCreate = gartaTecGiftLinkCreate!!
    )
  }

  override fun b(
    writer: K6.g_2,
    customScalarAdapters: G6.p_2,
    value: Data
  ) {
    writer.J1("gartaTecGiftLinkCreate")
    G6.d_2.c(PurchaseStatusAdapter, false).b(writer, customScalarAdapters, value.gartaTecGiftLinkCreate)
  }
}
