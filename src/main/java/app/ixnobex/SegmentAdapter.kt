/*
 * Converts a bonus product's discount between JSON and BonusProductFragment.Discount. fromJson
 * starts every field at null and walks the object's keys. It routes each key by its index in
 * RESPONSE_NAMES to the adapter for that field's type, and stops at the first result outside the
 * list. Fields whose keys never appear stay null, so an empty object gives a discount with all
 * thirteen fields null. toJson writes all thirteen names in list order, nulls included, so its
 * output always carries every key.
 */
package app.ixnobex

import app.adapters.ChannelEnumAdapter
import app.adapters.PaymentMethodTypeAdapter
import app.adapters.ProviderTypeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the discount of a bonus product's price (`PriceInfoAdapter`); every field is
 * optional.
 */
object SegmentAdapter : Adapter<BonusProductFragment.Discount> {
  /**
   * The position of each name is the index matched in fromJson's when. For example, "theme" is 6
   * and "smartLabel" is 12. Inserting a name shifts every later branch, so the list and the
   * branches must change together.
   */
  val RESPONSE_NAMES = listOf("segmentId", "description", "type", "promotionType", "segmentType", "subtitle", "theme",
      "tieredOffer", "availability", "wasPriceVisible", "productCount", "multipleItemPromotion", "smartLabel")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BonusProductFragment.Discount {
    var segmentId: Int? = null
    var description: String? = null
    var type: String? = null
    var promotionType: app.model4.BonusPromotionType? = null
    var segmentType: app.model4.BonusSegmentType? = null
    var subtitle: String? = null
    var theme: app.model4.BonusTheme? = null
    var tieredOffer: List<String>? = null
    var availability: BonusProductFragment.AvailabilityPeriod? = null
    var wasPriceVisible: Boolean? = null
    var productCount: Int? = null
    var multipleItemPromotion: Boolean? = null
    var smartLabel: String? = null
    while (true) {
      // Any result other than 0 to 12 ends the loop. A key that appears twice keeps the last value
      // read.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> segmentId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The three enum fields use adapters from app.adapters: ChannelEnumAdapter yields the
        // BonusPromotionType, PaymentMethodTypeAdapter the BonusSegmentType and
        // ProviderTypeAdapter the BonusTheme. nullable() lets a JSON null through as null.
        3 -> promotionType = ChannelEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
        4 -> segmentType = PaymentMethodTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
        5 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> theme = ProviderTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
        // list().nullable() makes the whole list optional, but each entry goes through the
        // non-null StringAdapter, so a null entry inside the list does not read as null.
        7 -> tieredOffer = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        // availability is a nested object read unbuffered with obj(false), in a single pass, into
        // an AvailabilityPeriod.
        8 -> availability = DateRangeAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        9 -> wasPriceVisible = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        10 -> productCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        11 -> multipleItemPromotion = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        12 -> smartLabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return BonusProductFragment.Discount(
      segmentId = segmentId,
      description = description,
      type = type,
      promotionType = promotionType,
      segmentType = segmentType,
      subtitle = subtitle,
      theme = theme,
      tieredOffer = tieredOffer,
      availability = availability,
      wasPriceVisible = wasPriceVisible,
      productCount = productCount,
      multipleItemPromotion = multipleItemPromotion,
      smartLabel = smartLabel
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BonusProductFragment.Discount) {
    writer.name("segmentId")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.segmentId)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("promotionType")
    // Each enum is written back through the same adapter that read it, so a value read from the
    // wire is written in the same form.
    ChannelEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.promotionType)
    writer.name("segmentType")
    PaymentMethodTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.segmentType)
    writer.name("subtitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
    writer.name("theme")
    ProviderTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.theme)
    writer.name("tieredOffer")
    // A null list is written as JSON null, and an empty list as an empty array.
    StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.tieredOffer)
    writer.name("availability")
    DateRangeAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.availability)
    writer.name("wasPriceVisible")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.wasPriceVisible)
    writer.name("productCount")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.productCount)
    writer.name("multipleItemPromotion")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.multipleItemPromotion)
    writer.name("smartLabel")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.smartLabel)
  }
}
