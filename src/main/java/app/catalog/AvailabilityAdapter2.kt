package app.catalog

/**
 * Order of RESPONSE_NAMES sets the indices used by the when branches.
 */
object AvailabilityAdapter2 : G6.b_2<SearchProduct.Availability> {
    val RESPONSE_NAMES = listOf("availabilityLabel", "online")

    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): SearchProduct.Availability {
        var availabilityLabel: String? = null
        var online: SearchProduct.Online? = null

        while(true) {
            when(reader.y4(RESPONSE_NAMES)) {
                0 -> availabilityLabel = G6.d_2.f.a(reader, customScalarAdapters)
                1 -> online = G6.d_2.c(StatusAdapter, false).a(reader, customScalarAdapters)
                else -> break
            }
        }

        // Throws when the online object is missing; availabilityLabel may stay null.
        return SearchProduct.Availability(availabilityLabel, online!!)
    }

    override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: SearchProduct.Availability) {
        writer.J1("availabilityLabel")
        G6.d_2.f.b(writer, customScalarAdapters, value.availabilityLabel)
        writer.J1("online")
        G6.d_2.c(StatusAdapter, false).b(writer, customScalarAdapters, value.online)
    }
}
