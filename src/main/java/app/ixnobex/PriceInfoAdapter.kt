/*
 * Maps a bonus product's price block between JSON and BonusProductFragment.PriceV2, handing each
 * of now, was, unitInfo and discount to its own nested adapter. Each part is optional: an absent
 * field or JSON null gives null. toJson writes all four names and puts null where a part is
 * missing.
 */
package app.ixnobex

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PriceInfoAdapter : Adapter<BonusProductFragment.PriceV2> {
  val FIELD_NAMES = listOf("now", "was", "unitInfo", "discount")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BonusProductFragment.PriceV2 {
    var _now: BonusProductFragment.Now? = null
    var _was: BonusProductFragment.Was? = null
    var _unitInfo: BonusProductFragment.UnitInfo? = null
    var _discount: BonusProductFragment.Discount? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // now and was use obj(true), which buffers the nested object so their adapters can rewind
        // inside it, while unitInfo and discount use unbuffered obj(false).
        0 -> _now = TypedBlockAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        1 -> _was = ItemAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
        2 -> _unitInfo = DescriptionAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        3 -> _discount = SegmentAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return BonusProductFragment.PriceV2(
      now = _now,
      was = _was,
      unitInfo = _unitInfo,
      discount = _discount
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BonusProductFragment.PriceV2) {
    writer.name("now")
    // Each part is wrapped in nullable() so that a null part is written as JSON null rather than
    // skipped.
    TypedBlockAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.now)
    writer.name("was")
    ItemAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.was)
    writer.name("unitInfo")
    DescriptionAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.unitInfo)
    writer.name("discount")
    SegmentAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.discount)
  }
}
