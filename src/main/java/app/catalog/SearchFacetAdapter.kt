package app.catalog

import G6.b_2
import G6.d_2
import G6.e_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.catalog.SearchFacetFragment.Option
import app.model4.SearchFacetType

/**
 * Maps a search facet; an unrecognised type is kept as UNKNOWN__ instead of failing.
 */
object SearchFacetAdapter : b_2<SearchFacetFragment> {

  val RESPONSE_NAMES = listOf(
  "label",
  "name",
  "options",
  "type"
  )

  override fun a(reader: f_2, customScalarAdapters: p_2): SearchFacetFragment {
    var _label: String? = null
    var _name: String? = null
    var _options: List<Option>? = null
    var _type: SearchFacetType? = null
    while (true) {
      when (reader.y4(RESPONSE_NAMES)) {
        0 -> _label = d_2.a.a(reader, customScalarAdapters)
        1 -> _name = d_2.a.a(reader, customScalarAdapters)
        2 -> _options = d_2.b(d_2.a(d_2.c(SearchFacetOptionAdapter,false))).a(reader, customScalarAdapters)
        // Matching is by exact rawValue string; the first equal constant wins.
        3 -> {
          	// raw values without a matching constant map to UNKNOWN__
          	val value = e_2.a(reader, "reader", customScalarAdapters, "customScalarAdapters")
          	val targetedValues = SearchFacetType.values()
          	_type = targetedValues.firstOrNull { it.rawValue == value } ?:
          	SearchFacetType.UNKNOWN__
          }
        else -> break
      }
    }
    // Label, name and type must be present or this throws.
    return SearchFacetFragment(
      label = _label!!,
      name = _name!!,
      options = _options,
      type = _type!!
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: SearchFacetFragment) {
    writer.J1("label")
    d_2.a.b(writer, customScalarAdapters, value.label)
    writer.J1("name")
    d_2.a.b(writer, customScalarAdapters, value.name)
    writer.J1("options")
    d_2.b(d_2.a(d_2.c(SearchFacetOptionAdapter,false))).b(writer, customScalarAdapters, value.options)
    writer.J1("type")
    // The enum is written as its raw string, so an UNKNOWN__ value writes that constant's
    // rawValue, not the unmatched input.
    writer.S2(value.type.rawValue)
  }
}
