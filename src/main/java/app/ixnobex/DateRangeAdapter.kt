package app.ixnobex

// region fragment-adapter
object DateRangeAdapter : G6.b_2<BonusProductFragment.AvailabilityPeriod> {
  /**
   * startDate and endDate are required and fail at `!!` if absent; description may be null.
   */
  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2):
      BonusProductFragment.AvailabilityPeriod {
    var startDate: String? = null
    var endDate: String? = null
    var description: String? = null

    while (true) {
      when (reader.y4(RESPONSE_NAMES)) {
        // Dates stay as plain strings; no parsing or range check is done here.
        0 -> startDate = G6.d_2.a.a(reader, customScalarAdapters)
        1 -> endDate = G6.d_2.a.a(reader, customScalarAdapters)
        2 -> description = G6.d_2.f.a(reader, customScalarAdapters)
        else -> break
      }
    }
    return BonusProductFragment.AvailabilityPeriod(
      startDate = startDate!!,
      endDate = endDate!!,
      description = description,
    )
  }

  override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2,
      value: BonusProductFragment.AvailabilityPeriod) {
    writer.J1("startDate")
    G6.d_2.a.b(writer, customScalarAdapters, value.startDate)
    writer.J1("endDate")
    G6.d_2.a.b(writer, customScalarAdapters, value.endDate)
    writer.J1("description")
    G6.d_2.f.b(writer, customScalarAdapters, value.description)
  }

  /**
   * Positions here are the branch numbers in the read loop.
   */
  val RESPONSE_NAMES: List<String> = listOf(
      "startDate",
      "endDate",
      "description",
  )
}
// endregion
