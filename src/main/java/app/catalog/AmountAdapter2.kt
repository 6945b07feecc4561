package app.catalog

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.catalog.FenvoLorProductFragment.Was

/**
 * Reads the "was" amount; the amount inside it is required.
 */
object AmountAdapter2 : b_2<Was> {

  val RESPONSE_NAMES = listOf(
  "amount"
  )

  override fun a(reader: f_2, customScalarAdapters: p_2): Was {
    var _amount: Double? = null
    while (true) {
      when (reader.y4(RESPONSE_NAMES)) {
        0 -> _amount = d_2.c.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing amount throws here rather than producing a Was with no price.
    return Was(
      amount = _amount!!
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: Was) {
    writer.J1("amount")
    d_2.c.b(writer, customScalarAdapters, value.amount)
  }
}
