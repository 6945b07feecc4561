/*
 * Converts an AvailableWeek object between JSON and its Kotlin class, keeping both dates as plain
 * strings. fromJson reads name/value pairs from a reader that is already inside the object. toJson
 * writes pairs into an object the caller has already opened, so neither method handles the braces.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecipeLaneRecommendationQuery.AvailableWeek

internal object DateRangeAdapter2 : Adapter<AvailableWeek> {
   private val FIELD_NAMES: List<String> = listOf(
      "startDate",
      "endDate"
   )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailableWeek {
      var _startDate: String? = null
      var _endDate: String? = null
      // Keys may arrive in any order, because each name's position in FIELD_NAMES picks the
      // branch. A repeated key overwrites the earlier value, and any other index ends the loop.
      while (true) {
         when (reader.selectName(FIELD_NAMES)) {
            0 -> _startDate = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> _endDate = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
         }
      }
      // If startDate or endDate never appeared, its variable is still null and the matching !!
      // throws NullPointerException.
      return AvailableWeek(
        _startDate!!,
        _endDate!!
      )
   }

   override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AvailableWeek,
   ) {
      writer.name("startDate")
      StringAdapter.toJson(writer, customScalarAdapters, value.startDate)

      writer.name("endDate")
      StringAdapter.toJson(writer, customScalarAdapters, value.endDate)
   }
}
