/*
 * Reads and writes the single cook field of ZalbeBexRecipe.Time, using the same select-loop
 * pattern as the other adapters in this package.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter

/**
 * Reads a ZalbeBexRecipe.Time from a JSON object holding a single "cook" field.
 */
internal object CookAdapter : Adapter<ZalbeBexRecipe.Time> {
  private val fieldNames = listOf(
    "cook"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ZalbeBexRecipe.Time {
    var cook: Int? = null

    // Ends on any selectName result other than 0.
    loop@ while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> {
          cook = IntAdapter.fromJson(reader, customScalarAdapters)
        }
        else -> break@loop
      }
    }

    // If the cook field is missing, the !! throws instead of building a Time.
    return ZalbeBexRecipe.Time(cook = cook!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ZalbeBexRecipe.Time
  ) {
    // Writes only the name and value; the caller opens and closes the object.
    writer.name("cook")
    IntAdapter.toJson(writer, customScalarAdapters, value.cook)
  }
}
