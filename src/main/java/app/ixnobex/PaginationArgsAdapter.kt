/*
 * Converts a JSON object with optional first and last strings to PersonalDetails.Name and back,
 * keeping both values nullable in both directions.
 */
package app.ixnobex

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PaginationArgsAdapter: Adapter<PersonalDetails.Name> {
  /**
   * Index 0 is first and 1 is last, and selectName returns one of these indices for each listed
   * name it meets.
   */
  val fieldNames = listOf("first", "last")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonalDetails.Name {
    var first: String? = null
    var last: String? = null
    while(true) {
      when (reader.selectName(fieldNames)) {
        0 -> first = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> last = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> {
          // No field is required here, so a field missing from the input stays null. For example,
          // an object with only first set to A gives Name("A", null).
          return PersonalDetails.Name(
            first,
            last,
          )
        }
      }
    }
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonalDetails.Name) {
    writer.name("first")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.first)
    writer.name("last")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.last)
  }
}
