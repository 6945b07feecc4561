package app.ixnobex

/**
 * Both bounds are optional strings, read and written as-is with no time parsing.
 */
object TimeRangeAdapter : G6.b_2<OpeningSchedule.OpeningHour> {
    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): OpeningSchedule.OpeningHour {
      var openFrom: String? = null
      var openUntil: String? = null
      while (true) {
        when (reader.y4(RESPONSE_NAMES)) {
          0 -> openFrom = G6.d_2.f.a(reader, customScalarAdapters)
          1 -> openUntil = G6.d_2.f.a(reader, customScalarAdapters)
          else -> break
        }
      }
      // Either bound may be null, so a range open on one side is accepted.
      return OpeningSchedule.OpeningHour(
        openFrom = openFrom,
        openUntil = openUntil
      )
    }

    override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: OpeningSchedule.OpeningHour) {
      writer.J1("openFrom")
      G6.d_2.f.b(writer, customScalarAdapters, value.openFrom)
      writer.J1("openUntil")
      G6.d_2.f.b(writer, customScalarAdapters, value.openUntil)
    }

    val RESPONSE_NAMES: List<String> = listOf("openFrom", "openUntil")
  }
