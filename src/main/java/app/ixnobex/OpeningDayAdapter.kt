package app.ixnobex

object OpeningDayAdapter : G6.b_2<OpeningSchedule.OpeningDay> {
    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): OpeningSchedule.OpeningDay {
      var date: String? = null
      var openingHour: OpeningSchedule.OpeningHour? = null
      while (true) {
        when (reader.y4(RESPONSE_NAMES)) {
          // Date is read through the non-null adapter and asserted below; a missing date throws.
          0 -> date = G6.d_2.a.a(reader, customScalarAdapters)
          // An absent openingHour is allowed and stays null.
          1 -> openingHour = G6.d_2.b(G6.d_2.c(TimeRangeAdapter, false)).a(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only date is required; openingHour may be null.
      return OpeningSchedule.OpeningDay(
        date = date!!,
        openingHour = openingHour
      )
    }

    override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: OpeningSchedule.OpeningDay) {
      writer.J1("date")
      G6.d_2.a.b(writer, customScalarAdapters, value.date)
      writer.J1("openingHour")
      G6.d_2.b(G6.d_2.c(TimeRangeAdapter, false)).b(writer, customScalarAdapters, value.openingHour)
    }

    val RESPONSE_NAMES: List<String> = listOf("date", "openingHour")
  }
