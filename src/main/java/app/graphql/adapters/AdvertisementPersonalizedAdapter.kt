package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.FetchPersonalizedAdvertisementQuery.AdvertisementPersonalized
import app.graphql3.FetchPersonalizedAdvertisementQuery.Data

/**
 * Adapter for the query's top-level Data holding the advertisementPersonalized list.
 */
object AdvertisementPersonalizedAdapter : b_2<Data> {
    val RESPONSE_NAMES = listOf("advertisementPersonalized")

    override fun a(reader: f_2, customScalarAdapters: p_2): Data {
        var advertisementPersonalized: List<AdvertisementPersonalized>? = null

        loop@ while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                0 -> advertisementPersonalized = d_2.a(d_2.c(AdvertisementPersonalizedAdapter2, false)).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // The field is required, so a missing key fails with a NullPointerException here; an empty
        // list is still accepted.
        return Data(advertisementPersonalized = advertisementPersonalized!!)

    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: Data) {
        writer.J1("advertisementPersonalized")
        d_2.a(d_2.c(AdvertisementPersonalizedAdapter2, false)).b(writer, customScalarAdapters, value.advertisementPersonalized)

    }
}
