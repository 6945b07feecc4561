package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql.runtime.ReaderUtils
import app.graphql3.BonusSegmentsQuery
import app.model4.BonusPromotionType
import app.model4.BonusSegmentActivationStatus

object SalesProductAdapter : Adapter3<BonusSegmentsQuery.BonusSegment> {
  /**
   * Seventeen keys, indexed 0 to 16; each index must match its when branch, so any change here
   * needs the branches renumbered.
   */
  private val RESPONSE_KEYS =
      listOf("id", "title", "description", "images", "productCount", "productIds", "promotionType",
          "price", "category", "activationStatus", "discount", "discountLabels", "salesUnitSize",
          "availability", "subtitle", "storeOnly", "product")
  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      BonusSegmentsQuery.BonusSegment {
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
    var discount: BonusSegmentsQuery.Discount2? = null
    var discountLabels: List<BonusSegmentsQuery.DiscountLabel>? = null
    var salesUnitSize: String? = null
    var availability: BonusSegmentsQuery.Availability? = null
    var subtitle: String? = null
    var storeOnly: Boolean? = null
    var product: BonusSegmentsQuery.Product2? = null
    while(true) {
      when(reader.selectName(RESPONSE_KEYS)) {
        0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> description = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> images =
            Adapters.list(Adapters.obj(ImageAdapter)).fromJson(reader, customScalarAdapters)
        4 -> productCount = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
        5 -> productIds = Adapters.nullable(Adapters.list(Adapters.IntAdapter)).fromJson(reader,
            customScalarAdapters)
        // Enum fields are read as raw strings and matched against rawValue; an unknown string
        // yields UNKNOWN__ instead of failing, so a newer server value does not break parsing.
        6 -> {
          val rawValue = ReaderUtils.readString(reader, "reader", customScalarAdapters,
              "customScalarAdapters")
          // Unrecognized raw values fall back to UNKNOWN__
          promotionType = BonusPromotionType.values().firstOrNull { it.rawValue == rawValue }
              ?: BonusPromotionType.UNKNOWN__
        }

        7 -> price = Adapters.nullable(Adapters.obj(NowWasLabelAdapter)).fromJson(reader,
            customScalarAdapters)
        8 -> category = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        9 -> {
          val rawValue = ReaderUtils.readString(reader, "reader", customScalarAdapters,
              "customScalarAdapters")
          // Same fallback as promotionType: an unmatched status becomes UNKNOWN__.
          activationStatus =
              BonusSegmentActivationStatus.values().firstOrNull { it.rawValue == rawValue }
              ?: BonusSegmentActivationStatus.UNKNOWN__
        }

        10 -> discount = Adapters.obj(DescriptionTitleAdapter).fromJson(reader, customScalarAdapters)
        11 -> discountLabels =
            Adapters.nullable(Adapters.list(Adapters.obj(PriceItemAdapter))).fromJson(reader,
            customScalarAdapters)
        12 -> salesUnitSize = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        13 -> availability = Adapters.obj(DateRangeAdapter).fromJson(reader, customScalarAdapters)
        14 -> subtitle = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        15 -> storeOnly = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // The extra true argument to obj is passed as given for product; no other obj call in this
        // adapter passes it.
        16 -> product = Adapters.nullable(Adapters.obj(ProductAdapter2,true)).fromJson(reader,
        customScalarAdapters)
        else -> return BonusSegmentsQuery.BonusSegment(id!!, title!!, description, images!!,
          productCount, productIds, promotionType!!, price, category, activationStatus!!, discount!!,
          discountLabels, salesUnitSize!!, availability!!, subtitle, storeOnly, product)
      }
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BonusSegmentsQuery.BonusSegment
  ) {
    writer.name("id")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("title")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("description")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("images")
    Adapters.list(Adapters.obj(ImageAdapter)).toJson(writer, customScalarAdapters, value.images)
    writer.name("productCount")
    Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.productCount)
    writer.name("productIds")
    Adapters.nullable(Adapters.list(Adapters.IntAdapter)).toJson(writer, customScalarAdapters,
        value.productIds)
    writer.name("promotionType")
    // Writes the enum's rawValue, so an UNKNOWN__ read earlier is written as that constant's
    // rawValue rather than the original server string.
    writer.value(value.promotionType.rawValue)
    writer.name("price")
    Adapters.nullable(Adapters.obj(NowWasLabelAdapter)).toJson(writer, customScalarAdapters,
        value.price)
    writer.name("category")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.category)
    writer.name("activationStatus")
    writer.value(value.activationStatus.rawValue)
    writer.name("discount")
    Adapters.obj(DescriptionTitleAdapter).toJson(writer, customScalarAdapters, value.discount)
    writer.name("discountLabels")
    Adapters.nullable(Adapters.list(Adapters.obj(PriceItemAdapter))).toJson(writer,
        customScalarAdapters, value.discountLabels)
    writer.name("salesUnitSize")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.salesUnitSize)
    writer.name("availability")
    Adapters.obj(DateRangeAdapter).toJson(writer, customScalarAdapters, value.availability)
    writer.name("subtitle")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
    writer.name("storeOnly")
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.storeOnly)
    writer.name("product")
    Adapters.nullable(Adapters.obj(ProductAdapter2,true)).toJson(writer, customScalarAdapters,
        value.product)
  }
}
