/*
 * Converts Store.OpeningHour, a pair of optional openFrom and openUntil strings, to and from JSON.
 * The strings are passed through as they come and are not parsed as times.
 */
package app.ixnobex

import com.apollographql.apollo3.api.NullableStringAdapter

object TimeRangeAdapter : com.apollographql.apollo3.api.Adapter<Store.OpeningHour> {
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): Store.OpeningHour {
      var openFrom: String? = null
      var openUntil: String? = null
      // Either field may be absent or null, and then it stays null. An empty object therefore
      // yields an OpeningHour with two nulls.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> openFrom = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> openUntil = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Store.OpeningHour(
        openFrom = openFrom,
        openUntil = openUntil
      )
    }

    /**
     * Both names are written every time, with a null value written as JSON null, so the output
     * always carries both keys.
     */
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: Store.OpeningHour) {
      writer.name("openFrom")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.openFrom)
      writer.name("openUntil")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.openUntil)
    }

    val RESPONSE_NAMES: List<String> = listOf("openFrom", "openUntil")
  }
