package app.catalog

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.catalog.SearchFacetFragment.Image
import app.catalog.SearchFacetFragment.Option

/**
 * Matches, name and value are required; selected and image may be null.
 */
object SearchFacetOptionAdapter : b_2<Option> {

  val RESPONSE_NAMES = listOf(
  "matches",
  "name",
  "selected",
  "value",
  "image"
  )

  override fun a(reader: f_2, customScalarAdapters: p_2): Option {
    var _matches: Int? = null
    var _name: String? = null
    var _selected: Boolean? = null
    var _value: Any? = null
    var _image: Image? = null
    while (true) {
      when (reader.y4(RESPONSE_NAMES)) {
        0 -> _matches = d_2.b.a(reader, customScalarAdapters)
        1 -> _name = d_2.a.a(reader, customScalarAdapters)
        2 -> _selected = d_2.i.a(reader, customScalarAdapters)
        // Value is read as an untyped scalar, so it may hold a string, number, boolean or nested
        // structure.
        3 -> _value = d_2.e.a(reader, customScalarAdapters)
        // A null image stays null; otherwise it is parsed by SearchFacetImageAdapter.
        4 -> _image = d_2.b(d_2.c(SearchFacetImageAdapter,false)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing matches, name or value throws here.
    return Option(
      matches = _matches!!,
      name = _name!!,
      selected = _selected,
      value = _value!!,
      image = _image
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: Option) {
    writer.J1("matches")
    d_2.b.b(writer, customScalarAdapters, value.matches)
    writer.J1("name")
    d_2.a.b(writer, customScalarAdapters, value.name)
    writer.J1("selected")
    d_2.i.b(writer, customScalarAdapters, value.selected)
    writer.J1("value")
    d_2.e.b(writer, customScalarAdapters, value.value)
    writer.J1("image")
    d_2.b(d_2.c(SearchFacetImageAdapter,false)).b(writer, customScalarAdapters, value.image)
  }
}
