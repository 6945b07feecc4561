package app.catalog

/**
 * Reads and writes AvailabilityPeriod; y4 returns the index of the next key in RESPONSE_NAMES, so
 * the order of that list must match the when branches.
 */
object AvailabilityPeriodAdapter : G6.b_2<SearchProduct.AvailabilityPeriod> {
    val RESPONSE_NAMES = listOf("description", "endDate", "startDate")

    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): SearchProduct.AvailabilityPeriod {
        var description: String? = null
        var endDate: String? = null
        var startDate: String? = null

        while(true) {
            when(reader.y4(RESPONSE_NAMES)) {
                0 -> description = G6.d_2.f.a(reader, customScalarAdapters)
                1 -> endDate = G6.d_2.a.a(reader, customScalarAdapters)
                2 -> startDate = G6.d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // Throws NullPointerException when endDate or startDate never appeared in the response.
        return SearchProduct.AvailabilityPeriod(description, endDate!!, startDate!!)
    }

    override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: SearchProduct.AvailabilityPeriod) {
        writer.J1("description")
        G6.d_2.f.b(writer, customScalarAdapters, value.description)
        writer.J1("endDate")
        G6.d_2.a.b(writer, customScalarAdapters, value.endDate)
        writer.J1("startDate")
        G6.d_2.a.b(writer, customScalarAdapters, value.startDate)
    }
}
