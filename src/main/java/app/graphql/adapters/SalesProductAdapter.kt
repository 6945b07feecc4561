/*
 * Converts a BonusSegment of BonusSegmentsQuery, the largest object here, with seventeen fields.
 * Plain scalars use the library's scalar adapters, nested objects go through adapters wrapped with
 * obj(), and two enum fields are matched by their raw string values. fromJson gathers fields in
 * any key order and then builds the segment. Of its fields, id, title, images, promotionType,
 * activationStatus, discount, salesUnitSize and availability are required, and the rest may be
 * absent. toJson writes every field in the order of the key list, including nulls.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.BonusSegmentsQuery
import app.model4.BonusPromotionType
import app.model4.BonusSegmentActivationStatus
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SalesProductAdapter : Adapter<BonusSegmentsQuery.BonusSegment> {
  /**
   * Each name's position is the index the when branches match on: for example, 6 is
   * "promotionType" and 16 is "product". The two must be changed together.
   */
  private val RESPONSE_KEYS =
      listOf("id", "title", "description", "images", "productCount", "productIds", "promotionType",
          "price", "category", "activationStatus", "discount", "discountLabels", "salesUnitSize",
          "availability", "subtitle", "storeOnly", "product")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BonusSegmentsQuery.BonusSegment {
    // Every field starts as null so the final constructor call can tell which keys were never
    // seen.
    var id: String? = null
    var title: String? = null
    var description: String? = null
    var images: List<BonusSegmentsQuery.Image>? = null
    var productCount: Int? = null
    var productIds: List<Int>? = null
    var promotionType: BonusPromotionType? = null
    var price: BonusSegmentsQuery.Price? = null
    var category: String? = null
    var activationStatus: BonusSegmentActivationStatus? = null
    var discount: BonusSegmentsQuery.Discount? = null
    var discountLabels: List<BonusSegmentsQuery.DiscountLabel>? = null
    var salesUnitSize: String? = null
    var availability: BonusSegmentsQuery.Availability? = null
    var subtitle: String? = null
    var storeOnly: Boolean? = null
    var product: BonusSegmentsQuery.Product? = null
    // The loop returns only through the else branch, reached when selectName returns an index
    // outside 0 to 16.
    while(true) {
      when(reader.selectName(RESPONSE_KEYS)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> images =
            ImageAdapter.obj().list().fromJson(reader, customScalarAdapters)
        4 -> productCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // The Int list itself may be JSON null, but its elements go through IntAdapter, so a null
        // element inside the array is not accepted.
        5 -> productIds = IntAdapter.list().nullable().fromJson(reader,
            customScalarAdapters)
        6 -> {
          // The enum arrives as a string. A JSON null here makes the !! throw NullPointerException
          // before any lookup.
          val rawValue = reader.nextString()!!
          // Unrecognized raw values fall back to UNKNOWN__
          promotionType = BonusPromotionType.values().firstOrNull { it.rawValue == rawValue }
              ?: BonusPromotionType.UNKNOWN__
        }

        7 -> price = NowWasLabelAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        8 -> category = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // activationStatus uses the same fallback as promotionType: a raw string that no constant
        // has as its rawValue becomes BonusSegmentActivationStatus.UNKNOWN__ rather than failing.
        9 -> {
          val rawValue = reader.nextString()!!
          activationStatus =
              BonusSegmentActivationStatus.values().firstOrNull { it.rawValue == rawValue }
              ?: BonusSegmentActivationStatus.UNKNOWN__
        }

        // discount has no nullable() wrapper, and it gets a !! when the segment is built, so it
        // must be present and non-null.
        10 -> discount = DescriptionTitleAdapter.obj().fromJson(reader, customScalarAdapters)
        11 -> discountLabels =
            PriceItemAdapter.obj().list().nullable().fromJson(reader,
            customScalarAdapters)
        12 -> salesUnitSize = StringAdapter.fromJson(reader, customScalarAdapters)
        // availability is likewise required, both by the adapter and by the !! in the constructor
        // call.
        13 -> availability = DateRangeAdapter.obj().fromJson(reader, customScalarAdapters)
        14 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        15 -> storeOnly = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // The true argument is passed to obj() in both fromJson and toJson, so both directions use
        // the same object-adapter setting.
        16 -> product = ProductAdapter2.obj(true).nullable().fromJson(reader,
        customScalarAdapters)
        else -> return BonusSegmentsQuery.BonusSegment(id!!, title!!, description, images!!,
          productCount, productIds, promotionType!!, price, category, activationStatus!!, discount!!,
          discountLabels, salesUnitSize!!, availability!!, subtitle, storeOnly, product)
      }
    }
  }

  /**
   * No beginObject or endObject is called here, so the caller must have opened the object this
   * method writes into.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BonusSegmentsQuery.BonusSegment
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("images")
    ImageAdapter.obj().list().toJson(writer, customScalarAdapters, value.images)
    writer.name("productCount")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.productCount)
    writer.name("productIds")
    IntAdapter.list().nullable().toJson(writer, customScalarAdapters,
        value.productIds)
    writer.name("promotionType")
    // The enum is written back as its rawValue string. This mirrors the nextString read in
    // fromJson.
    writer.value(value.promotionType.rawValue)
    writer.name("price")
    NowWasLabelAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.price)
    writer.name("category")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.category)
    writer.name("activationStatus")
    writer.value(value.activationStatus.rawValue)
    writer.name("discount")
    DescriptionTitleAdapter.obj().toJson(writer, customScalarAdapters, value.discount)
    writer.name("discountLabels")
    PriceItemAdapter.obj().list().nullable().toJson(writer,
        customScalarAdapters, value.discountLabels)
    writer.name("salesUnitSize")
    StringAdapter.toJson(writer, customScalarAdapters, value.salesUnitSize)
    writer.name("availability")
    DateRangeAdapter.obj().toJson(writer, customScalarAdapters, value.availability)
    writer.name("subtitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
    writer.name("storeOnly")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.storeOnly)
    writer.name("product")
    // A null product is written as JSON null through the nullable() wrapper.
    ProductAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.product)
  }
}
