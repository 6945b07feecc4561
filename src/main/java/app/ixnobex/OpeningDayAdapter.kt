/*
 * Converts Store.OpeningDay, a required date string plus an optional opening hour, to and from
 * JSON. The nested hour object is handed to TimeRangeAdapter in both directions.
 */
package app.ixnobex

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OpeningDayAdapter : com.apollographql.apollo3.api.Adapter<Store.OpeningDay> {
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): Store.OpeningDay {
      var date: String? = null
      var openingHour: Store.OpeningHour? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> date = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(false) reads the hour object directly without buffering. nullable() maps a JSON
          // null to a null openingHour.
          1 -> openingHour = TimeRangeAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // date!! throws NullPointerException when the object has no date field, while a missing
      // openingHour just stays null.
      return Store.OpeningDay(
        date = date!!,
        openingHour = openingHour
      )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: Store.OpeningDay) {
      writer.name("date")
      StringAdapter.toJson(writer, customScalarAdapters, value.date)
      writer.name("openingHour")
      TimeRangeAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.openingHour)
    }

    val RESPONSE_NAMES: List<String> = listOf("date", "openingHour")
  }
