package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.AddressSearchQuery.AddressSearchData
import app.graphql3.AddressSearchQuery.AddressSearchResult

object AddressSearchAdapter : b_2<AddressSearchData> {
    val RESPONSE_NAMES = listOf("addressSearch")

    override fun a(reader: f_2, customScalarAdapters: p_2): AddressSearchData {
        var addressSearch: AddressSearchResult? = null

        loop@ while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                // The result is not wrapped as nullable, so a null addressSearch value is rejected
                // by the inner adapter.
                0 -> addressSearch = d_2.c(DeliveryAvailabilityAdapter, false).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A response without the addressSearch key throws here.
        return AddressSearchData(addressSearch = addressSearch!!)

    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: AddressSearchData) {
        writer.J1("addressSearch")
        d_2.c(DeliveryAvailabilityAdapter, false).b(writer, customScalarAdapters, value.addressSearch)

    }
}
