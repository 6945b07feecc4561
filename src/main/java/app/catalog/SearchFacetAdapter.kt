package app.catalog

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.catalog.SearchFacetFragment.Option
import app.model4.SearchFacetType

/**
 * Maps a search facet; an unrecognised type is kept as UNKNOWN__ instead of failing.
 */
object SearchFacetAdapter : Adapter<SearchFacetFragment> {

  val RESPONSE_NAMES = listOf(
  "label",
  "name",
  "options",
  "type"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchFacetFragment {
    var _label: String? = null
    var _name: String? = null
    var _options: List<Option>? = null
    var _type: SearchFacetType? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _label = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _options = (SearchFacetOptionAdapter.obj(false).list()).nullable().fromJson(reader, customScalarAdapters)
        // Matching is by exact rawValue string; the first equal constant wins.
        3 -> {
          	// raw values without a matching constant map to UNKNOWN__
          	val value = reader.nextString()!!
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

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchFacetFragment) {
    writer.name("label")
    StringAdapter.toJson(writer, customScalarAdapters, value.label)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("options")
    (SearchFacetOptionAdapter.obj(false).list()).nullable().toJson(writer, customScalarAdapters, value.options)
    writer.name("type")
    // The enum is written as its raw string, so an UNKNOWN__ value writes that constant's
    // rawValue, not the unmatched input.
    writer.value(value.type.rawValue)
  }
}
