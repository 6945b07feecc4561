/*
 * Converts a recipe search tag, a pair of required strings key and value, between response JSON
 * and the Tag model. fromJson reads both fields in the order they arrive, and toJson writes key
 * first, then value.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.SearchRecipeQuery
import com.apollographql.apollo3.api.AnyAdapter

object KeyValueAdapter3 : Adapter<SearchRecipeQuery.Tag> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): SearchRecipeQuery.Tag {
    var _key: String? = null
    var _value: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Both fields are untyped reads cast to String. A tag value sent as the number 3 therefore
        // fails the cast instead of becoming "3".
        0 -> _key = AnyAdapter.fromJson(reader, customScalarAdapters) as String
        1 -> _value = AnyAdapter.fromJson(reader, customScalarAdapters) as String
        else -> break
      }
    }

    // A tag missing either key or value fails here on !!.
    return SearchRecipeQuery.Tag(
      key = _key!!,
      value = _value!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SearchRecipeQuery.Tag,
  ) {
    writer.name("key")
    AnyAdapter.toJson(writer, customScalarAdapters, value.key)

    writer.name("value")
    AnyAdapter.toJson(writer, customScalarAdapters, value.value)
  }

  val RESPONSE_NAMES = listOf("key", "value")
}
