package app.catalog

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.adapters.ChannelAdapter
import app.catalog.FenvoLorProductFragment.Availability
import app.catalog.FenvoLorProductFragment.PriceV2

/**
 * Only id is required; every other field may be absent.
 */
object ProductFragmentAdapter : b_2<FenvoLorProductFragment> {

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

  override fun a(reader: f_2, customScalarAdapters: p_2): FenvoLorProductFragment {
    var _availability: Availability? = null
    var _category: String? = null
    var _icons: List<FenvoLorProductFragment.Icon?>? = null
    var _id: Int? = null
    var _imagePack: List<FenvoLorProductFragment.ImagePack?>? = null
    var _priceV2: PriceV2? = null
    var _salesUnitSize: String? = null
    var _title: String? = null
    while (true) {
      // Any index outside 0..7 ends the loop, so branch numbers must track RESPONSE_NAMES order.
      when (reader.y4(RESPONSE_NAMES)) {
        0 -> _availability = d_2.b(d_2.c(AvailabilityAdapter,false)).a(reader, customScalarAdapters)
        1 -> _category = d_2.f.a(reader, customScalarAdapters)
        // Icons are read with ChannelAdapter; the list itself is nullable.
        2 -> _icons = d_2.b(d_2.a(ChannelAdapter)).a(reader, customScalarAdapters)
        3 -> _id = d_2.b.a(reader, customScalarAdapters)
        // Both the list and each image pack entry may be null.
        4 -> _imagePack = d_2.b(d_2.a(d_2.c(ImagePackAdapter,false))).a(reader, customScalarAdapters)
        5 -> _priceV2 = d_2.b(d_2.c(PriceV2Adapter,false)).a(reader, customScalarAdapters)
        6 -> _salesUnitSize = d_2.f.a(reader, customScalarAdapters)
        7 -> _title = d_2.f.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws a NullPointerException if the response carried no id.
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

  /**
   * Writes every key even when the value is null, so output always has eight fields.
   */
  override fun b(writer: g_2, customScalarAdapters: p_2, value: FenvoLorProductFragment) {
    writer.J1("availability")
    d_2.b(d_2.c(AvailabilityAdapter,false)).b(writer, customScalarAdapters, value.availability)
    writer.J1("category")
    d_2.f.b(writer, customScalarAdapters, value.category)
    writer.J1("icons")
    d_2.b(d_2.a(ChannelAdapter)).b(writer, customScalarAdapters, value.icons)
    writer.J1("id")
    d_2.b.b(writer, customScalarAdapters, value.id)
    writer.J1("imagePack")
    d_2.b(d_2.a(d_2.c(ImagePackAdapter,false))).b(writer, customScalarAdapters, value.imagePack)
    writer.J1("priceV2")
    d_2.b(d_2.c(PriceV2Adapter,false)).b(writer, customScalarAdapters, value.priceV2)
    writer.J1("salesUnitSize")
    d_2.f.b(writer, customScalarAdapters, value.salesUnitSize)
    writer.J1("title")
    d_2.f.b(writer, customScalarAdapters, value.title)
  }
}
