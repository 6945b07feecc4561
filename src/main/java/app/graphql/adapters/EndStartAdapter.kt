/*
 * Reads and writes a validity period of QuateTecCharitiesQuery as two untyped values, end and
 * start. AnyAdapter turns whatever JSON sits under each key into plain Kotlin values such as
 * strings, numbers, maps or lists, and writes them back the same way.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.QuateTecCharitiesQuery
import com.apollographql.apollo3.api.AnyAdapter

@Suppress("UNCHECKED_CAST")
public object EndStartAdapter : Adapter<QuateTecCharitiesQuery.ValidityPeriod> {
  public val RESPONSE_NAMES: List<String> = listOf(
    "end",
    "start"
  )

  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): QuateTecCharitiesQuery.ValidityPeriod {
    var end: Any? = null
    var start: Any? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> end = AnyAdapter.fromJson(reader, customScalarAdapters)
        1 -> start = AnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both bounds are required. A missing key leaves its variable null, and !! then throws
    // NullPointerException.
    return QuateTecCharitiesQuery.ValidityPeriod(
      end = end!!,
      start = start!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: QuateTecCharitiesQuery.ValidityPeriod,
  ) {
    writer.name("end")
    AnyAdapter.toJson(writer, customScalarAdapters, value.end)
    writer.name("start")
    AnyAdapter.toJson(writer, customScalarAdapters, value.start)
  }
}
