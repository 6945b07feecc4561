/*
 * Turns the thirteen fields of a product search result into a SearchProductFragment and back.
 * fromJson stores each field in a nullable local as its name is selected, in whatever order the
 * JSON gives them, then builds the fragment; only hasListPrice, id and shopType are forced
 * non-null. Nested objects and lists go to AvailabilityAdapter3, ChannelAdapter,
 * AngleMediumAdapter, PriceAdapter2 and CartLineAdapter, wrapped in obj(), list() and nullable()
 * as each field's shape needs. toJson writes every field in RESPONSE_NAMES order.
 */
package app.catalog

import app.adapters.ChannelAdapter
import app.catalog.SearchProductFragment.ImagePack
import app.catalog.SearchProductFragment.Availability
import app.catalog.SearchProductFragment.PriceV2
import app.catalog.SearchProductFragment.FenvoLorProduct
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.model4.ProductIcon
import app.model4.ProductShopType

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ProductDataAdapter : Adapter<SearchProductFragment> {
  /**
   * Each name's position is the index that selectName returns and that the when in fromJson
   * matches. Inserting or reordering a name shifts every later branch; for example, adding one
   * before "id" would send id's value to the imagePack branch.
   */
  public val RESPONSE_NAMES: List<String> = listOf(
    "ageCheck",
    "availability",
    "category",
    "hasListPrice",
    "icons",
    "id",
    "imagePack",
    "isSponsored",
    "priceV2",
    "salesUnitSize",
    "shopType",
    "title",
    "fenvoLorProducts"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SearchProductFragment {
    // Every local starts as null, so a field absent from the JSON stays null. For the three fields
    // unwrapped with !! when the fragment is built, absence throws instead.
    var ageCheck: Boolean? = null
    var availability: Availability? = null
    var category: String? = null
    var hasListPrice: Boolean? = null
    var icons: List<ProductIcon?>? = null
    var id: Int? = null
    var imagePack: List<ImagePack?>? = null
    var isSponsored: Boolean? = null
    var priceV2: PriceV2? = null
    var salesUnitSize: String? = null
    var shopType: ProductShopType? = null
    var title: String? = null
    var fenvoLorProducts: List<FenvoLorProduct?>? = null

    // The loop stops at the first selectName result outside 0 to 12.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ageCheck = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> availability =
            AvailabilityAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
        2 -> category = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> hasListPrice = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // Reads a list that may itself be null and whose elements may each be null; every element
        // goes through ChannelAdapter.
        4 -> icons =
            ChannelAdapter.nullable().list().nullable().fromJson(reader, customScalarAdapters)
        5 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
        // This has the same shape as icons, but each element is a JSON object that
        // AngleMediumAdapter reads inside obj().
        6 -> imagePack =
            AngleMediumAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        7 -> isSponsored = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        8 -> priceV2 =
            PriceAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        9 -> salesUnitSize = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The value is read as a raw string and passed to ProductShopType.safeValueOf. If
        // nextString() returns null, !! throws here.
        10 -> shopType =
            ProductShopType.safeValueOf(reader.nextString()!!)
        11 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        12 -> fenvoLorProducts =
            CartLineAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return SearchProductFragment(
      ageCheck = ageCheck,
      availability = availability,
      category = category,
      hasListPrice = hasListPrice!!,
      icons = icons,
      id = id!!,
      imagePack = imagePack,
      isSponsored = isSponsored,
      priceV2 = priceV2,
      salesUnitSize = salesUnitSize,
      shopType = shopType!!,
      title = title,
      fenvoLorProducts = fenvoLorProducts
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SearchProductFragment
  ) {
    // Every field is written, nulls included, so the output always carries all thirteen names.
    writer.name("ageCheck")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.ageCheck)
    writer.name("availability")
    AvailabilityAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.availability)
    writer.name("category")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.category)
    writer.name("hasListPrice")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasListPrice)
    writer.name("icons")
    ChannelAdapter.nullable().list().nullable().toJson(writer, customScalarAdapters, value.icons)
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("imagePack")
    AngleMediumAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.imagePack)
    writer.name("isSponsored")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSponsored)
    writer.name("priceV2")
    PriceAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.priceV2)
    writer.name("salesUnitSize")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.salesUnitSize)
    writer.name("shopType")
    // This mirrors branch 10 of fromJson: the enum is written as its rawValue string rather than
    // through an adapter.
    writer.value(value.shopType.rawValue)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("fenvoLorProducts")
    CartLineAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.fenvoLorProducts)
  }
}
