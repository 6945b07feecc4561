package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.RecipeLaneRecommendationQuery.AvailableWeek

internal object DateRangeAdapter2 : b_2<AvailableWeek> {
   private val FIELD_NAMES: List<String> = listOf(
      "startDate",
      "endDate"
   )

   /**
    * Both dates stay as strings; nothing here parses them or checks their order.
    */
   override fun a(reader: f_2, customScalarAdapters: p_2): AvailableWeek {
      var _startDate: String? = null
      var _endDate: String? = null
      while (true) {
         when (reader.y4(FIELD_NAMES)) {
            0 -> _startDate = d_2.a.a(reader, customScalarAdapters)
            1 -> _endDate = d_2.a.a(reader, customScalarAdapters)
            else -> break
         }
      }
      // Both dates are required. A response missing either key throws here instead of building a
      // partial week.
      return AvailableWeek(
        _startDate!!,
        _endDate!!
      )
   }

   override fun b(
      writer: g_2,
      customScalarAdapters: p_2,
      `value`: AvailableWeek,
   ) {
      writer.J1("startDate")
      d_2.a.b(writer, customScalarAdapters, value.startDate)

      writer.J1("endDate")
      d_2.a.b(writer, customScalarAdapters, value.endDate)
   }
}
