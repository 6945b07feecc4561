package app.ixnobex

/**
 * Both bounds are optional strings, read and written as-is with no time parsing.
 */
object TimeRangeAdapter : com.apollographql.apollo3.api.Adapter<OpeningSchedule.OpeningHour> {
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): OpeningSchedule.OpeningHour {
      var openFrom: String? = null
      var openUntil: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> openFrom = com.apollographql.apollo3.api.Adapters.f.fromJson(reader, customScalarAdapters)
          1 -> openUntil = com.apollographql.apollo3.api.Adapters.f.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Either bound may be null, so a range open on one side is accepted.
      return OpeningSchedule.OpeningHour(
        openFrom = openFrom,
        openUntil = openUntil
      )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: OpeningSchedule.OpeningHour) {
      writer.name("openFrom")
      com.apollographql.apollo3.api.Adapters.f.toJson(writer, customScalarAdapters, value.openFrom)
      writer.name("openUntil")
      com.apollographql.apollo3.api.Adapters.f.toJson(writer, customScalarAdapters, value.openUntil)
    }

    val RESPONSE_NAMES: List<String> = listOf("openFrom", "openUntil")
  }
