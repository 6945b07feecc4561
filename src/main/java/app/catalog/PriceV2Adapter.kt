package app.catalog

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.catalog.FenvoLorProductFragment.Discount2
import app.catalog.FenvoLorProductFragment.Now
import app.catalog.FenvoLorProductFragment.PriceV2
import app.catalog.FenvoLorProductFragment.Was

/**
 * Reads and writes the priceV2 object; every field is optional, so any subset may be absent.
 */
object PriceV2Adapter : b_2<PriceV2> {

  val RESPONSE_NAMES = listOf(
  "discount",
  "now",
  "was"
  )

  override fun a(reader: f_2, customScalarAdapters: p_2): PriceV2 {
    var _discount: Discount2? = null
    var _now: Now? = null
    var _was: Was? = null
    while (true) {
      // The index matches the position in RESPONSE_NAMES, so reordering that list without the
      // branches would send values to the wrong field.
      when (reader.y4(RESPONSE_NAMES)) {
        0 -> _discount = d_2.b(d_2.c(DiscountAdapter,false)).a(reader, customScalarAdapters)
        1 -> _now = d_2.b(d_2.c(NowAdapter,false)).a(reader, customScalarAdapters)
        2 -> _was = d_2.b(d_2.c(AmountAdapter2,false)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    return PriceV2(
      discount = _discount,
      now = _now,
      was = _was
    )
  }

  /**
   * Always writes all three keys, including nulls, in this fixed order.
   */
  override fun b(writer: g_2, customScalarAdapters: p_2, value: PriceV2) {
    writer.J1("discount")
    d_2.b(d_2.c(DiscountAdapter,false)).b(writer, customScalarAdapters, value.discount)
    writer.J1("now")
    d_2.b(d_2.c(NowAdapter,false)).b(writer, customScalarAdapters, value.now)
    writer.J1("was")
    d_2.b(d_2.c(AmountAdapter2,false)).b(writer, customScalarAdapters, value.was)
  }
}
