/*
 * Turns a product record from JSON into FenvoLorProductFragment and back. fromJson stores each
 * field in a nullable local as its name turns up, in any order, and builds the object once the
 * loop ends. toJson writes the same eight names in the fixed order of RESPONSE_NAMES. Nested parts
 * go through other adapters: availability, image packs and the price object through their own obj
 * adapters, and icons through ChannelAdapter.
 */
package app.catalog

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.adapters.ChannelAdapter
import app.model4.ProductIcon
import app.catalog.FenvoLorProductFragment.Availability
import app.catalog.FenvoLorProductFragment.PriceV2

object ProductFragmentAdapter : Adapter<FenvoLorProductFragment> {

  /**
   * The index of each name here is the branch number in fromJson, so inserting or reordering a
   * name means renumbering the when branches to match.
   */
  val RESPONSE_NAMES = listOf(
  "availability",
  "category",
  "icons",
  "id",
  "imagePack",
  "priceV2",
  "salesUnitSize",
  "title"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FenvoLorProductFragment {
    var _availability: Availability? = null
    var _category: String? = null
    var _icons: List<ProductIcon?>? = null
    var _id: Int? = null
    var _imagePack: List<FenvoLorProductFragment.ImagePack?>? = null
    var _priceV2: PriceV2? = null
    var _salesUnitSize: String? = null
    var _title: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _availability = AvailabilityAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        1 -> _category = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // icons allows a null list as well as null entries inside it; the inner nullable() covers
        // the entries and the outer one covers the list.
        2 -> _icons = ChannelAdapter.nullable().list().nullable().fromJson(reader, customScalarAdapters)
        3 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
        // Image packs are likewise a nullable list of nullable objects, each read by
        // ImagePackAdapter.
        4 -> _imagePack = ImagePackAdapter.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        5 -> _priceV2 = PriceV2Adapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        6 -> _salesUnitSize = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only id is required: if the id name never appeared, _id stays null and the !! throws, while
    // every other field may come back null.
    return FenvoLorProductFragment(
      availability = _availability,
      category = _category,
      icons = _icons,
      id = _id!!,
      imagePack = _imagePack,
      priceV2 = _priceV2,
      salesUnitSize = _salesUnitSize,
      title = _title
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FenvoLorProductFragment) {
    writer.name("availability")
    AvailabilityAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.availability)
    writer.name("category")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.category)
    writer.name("icons")
    ChannelAdapter.nullable().list().nullable().toJson(writer, customScalarAdapters, value.icons)
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("imagePack")
    ImagePackAdapter.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.imagePack)
    writer.name("priceV2")
    PriceV2Adapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.priceV2)
    writer.name("salesUnitSize")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.salesUnitSize)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
  }
}
