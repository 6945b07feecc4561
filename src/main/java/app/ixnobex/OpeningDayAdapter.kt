package app.ixnobex

object OpeningDayAdapter : com.apollographql.apollo3.api.Adapter<OpeningSchedule.OpeningDay> {
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): OpeningSchedule.OpeningDay {
      var date: String? = null
      var openingHour: OpeningSchedule.OpeningHour? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Date is read through the non-null adapter and asserted below; a missing date throws.
          0 -> date = com.apollographql.apollo3.api.Adapters.a.fromJson(reader, customScalarAdapters)
          // An absent openingHour is allowed and stays null.
          1 -> openingHour = com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(TimeRangeAdapter, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only date is required; openingHour may be null.
      return OpeningSchedule.OpeningDay(
        date = date!!,
        openingHour = openingHour
      )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: OpeningSchedule.OpeningDay) {
      writer.name("date")
      com.apollographql.apollo3.api.Adapters.a.toJson(writer, customScalarAdapters, value.date)
      writer.name("openingHour")
      com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(TimeRangeAdapter, false)).toJson(writer, customScalarAdapters, value.openingHour)
    }

    val RESPONSE_NAMES: List<String> = listOf("date", "openingHour")
  }
