/*
 * Converts one facet option between JSON and Option, passing the nested image to
 * SearchFacetImageAdapter and the free-form value to AnyAdapter. fromJson gathers the five fields
 * as their names arrive and checks the required ones only when it builds the result. toJson writes
 * all five in a fixed order, with null for an absent selected flag or image.
 */
package app.catalog

import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.catalog.SearchFacetFragment.Image
import app.catalog.SearchFacetFragment.Option

object SearchFacetOptionAdapter : Adapter<Option> {

  val RESPONSE_NAMES = listOf(
  "matches",
  "name",
  "selected",
  "value",
  "image"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Option {
    var _matches: Int? = null
    var _name: String? = null
    var _selected: Boolean? = null
    var _value: Any? = null
    var _image: Image? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _matches = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _selected = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // AnyAdapter accepts whatever JSON value appears, so the Kotlin type of value depends on
        // the response: for example a string, a number, a map or a list.
        3 -> _value = AnyAdapter.fromJson(reader, customScalarAdapters)
        4 -> _image = SearchFacetImageAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // matches, name and value must all have appeared, or the !! throws; selected and image pass
    // through as null.
    return Option(
      matches = _matches!!,
      name = _name!!,
      selected = _selected,
      value = _value!!,
      image = _image
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Option) {
    writer.name("matches")
    IntAdapter.toJson(writer, customScalarAdapters, value.matches)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("selected")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.selected)
    writer.name("value")
    AnyAdapter.toJson(writer, customScalarAdapters, value.value)
    writer.name("image")
    SearchFacetImageAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.image)
  }
}
