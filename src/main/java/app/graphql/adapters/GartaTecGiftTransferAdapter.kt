package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.TransferGartaTecGiftMutation.Data
import app.graphql3.TransferGartaTecGiftMutation.GartaTecGiftTransfer

public object GartaTecGiftTransferAdapter : b_2<Data> {
  /**
   * The single name here maps to branch 0; any other key ends the read loop.
   */
  public val responseNames: List<String> = listOf(
    "gartaTecGiftTransfer",
  )

  override fun a(reader: f_2, customScalarAdapters: p_2): Data {
    var gartaTecGiftTransfer: GartaTecGiftTransfer? = null
    while (true) {
      when (reader.y4(responseNames)) {
        0 -> gartaTecGiftTransfer =
            d_2.c(ResultAdapter, false).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // gartaTecGiftTransfer is required; if it is absent the !! throws instead of building
    // Data.
    return Data(
      gartaTecGiftTransfer = gartaTecGiftTransfer!!,
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: Data,
  ) {
    writer.J1("gartaTecGiftTransfer")
    d_2.c(ResultAdapter, false).b(writer, customScalarAdapters, value.gartaTecGiftTransfer)
  }
}
