/*
 * Converts BonusSegmentsQuery.Availability to and from a JSON object with startDate, endDate and
 * description, all strings. fromJson fills locals as keys arrive in any order and then builds the
 * object, while toJson emits the three names in fieldNames order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.BonusSegmentsQuery
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter

object DateRangeAdapter : Adapter<BonusSegmentsQuery.Availability> {
    val fieldNames = listOf(
        "startDate",
        "endDate",
        "description"
    )

    
override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BonusSegmentsQuery.Availability {
  var startDate: String? = null
  var endDate: String? = null
  var description: String? = null

  // selectName returns the position in fieldNames, so branches 0, 1 and 2 must stay aligned with
  // that list; reordering one without the other would store values in the wrong fields.
  while (true) {
    when (reader.selectName(fieldNames)) {
      0 -> startDate = StringAdapter.fromJson(reader, customScalarAdapters)
      1 -> endDate = StringAdapter.fromJson(reader, customScalarAdapters)
      // Only description may be JSON null; startDate and endDate use the non-null StringAdapter
      // and are required by the !! below.
      2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
      else -> break
    }
  }
  return BonusSegmentsQuery.Availability(
    startDate = startDate!!,
    endDate = endDate!!,
    description = description
  )
}

override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BonusSegmentsQuery.Availability) {
  writer.name("startDate")
  StringAdapter.toJson(writer, customScalarAdapters, value.startDate)
  writer.name("endDate")
  StringAdapter.toJson(writer, customScalarAdapters, value.endDate)
  writer.name("description")
  NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
}
}
