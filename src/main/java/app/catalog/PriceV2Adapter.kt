/*
 * Reads and writes the price object with three optional parts: a discount, a current price and an
 * earlier price. Each part goes to its own adapter wrapped with obj(false) and nullable(), so a
 * JSON null or a missing key leaves that part null. The earlier price reuses AmountAdapter2.
 */
package app.catalog

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.catalog.FenvoLorProductFragment.Discount
import app.catalog.FenvoLorProductFragment.Now
import app.catalog.FenvoLorProductFragment.PriceV2
import app.catalog.FenvoLorProductFragment.Was

object PriceV2Adapter : Adapter<PriceV2> {

  val RESPONSE_NAMES = listOf(
  "discount",
  "now",
  "was"
  )

  /**
   * Every part stays null until its name is seen in the loop.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PriceV2 {
    var _discount: Discount? = null
    var _now: Now? = null
    var _was: Was? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _discount = DiscountAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        1 -> _now = NowAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        2 -> _was = AmountAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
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
   * toJson always writes all three names and emits null for absent parts, so a read followed by a
   * write turns a missing key into an explicit null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PriceV2) {
    writer.name("discount")
    DiscountAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.discount)
    writer.name("now")
    NowAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.now)
    writer.name("was")
    AmountAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.was)
  }
}
