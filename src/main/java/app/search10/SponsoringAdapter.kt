package app.search10

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.search9.SearchProductsExperimentalQuery.Sponsoring

public object SponsoringAdapter : b_2<Sponsoring> {
  private val RESPONSE_NAMES: List<String> = listOf("auctionId")

  override fun a(reader: f_2, customScalarAdapters: p_2): Sponsoring {
    var auctionId: String? = null

    while (true) {
      // auctionId is optional; an absent field leaves null.
      when (reader.y4(RESPONSE_NAMES)) {
        0 -> auctionId = d_2.f.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // No !! here, so a Sponsoring with a null auctionId is valid.
    return Sponsoring(
      auctionId = auctionId
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: Sponsoring) {
    writer.J1("auctionId")
    d_2.f.b(writer, customScalarAdapters, value.auctionId)
  }
}
