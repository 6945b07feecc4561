/*
 * Converts the address-search query data between JSON and its data class, passing the single
 * addressSearch field to DeliveryAvailabilityAdapter in both directions. fromJson fills a local
 * variable while the reader reports listed names, then builds the result, and toJson writes the
 * same name followed by the nested object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.AddressSearchQuery.Data as AddressSearchData
import app.graphql3.AddressSearchQuery.AddressSearch as AddressSearchResult

object AddressSearchAdapter : Adapter<AddressSearchData> {
    /**
     * selectName returns a position in this list, and the when branch maps position 0 to
     * addressSearch, so the list order and the branch numbers must stay in step.
     */
    val RESPONSE_NAMES = listOf("addressSearch")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddressSearchData {
        var addressSearch: AddressSearchResult? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> addressSearch = DeliveryAvailabilityAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // addressSearch is required: if the field never appeared in the response, the !! throws
        // NullPointerException instead of returning partial data.
        return AddressSearchData(addressSearch = addressSearch!!)

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddressSearchData) {
        writer.name("addressSearch")
        DeliveryAvailabilityAdapter.obj(false).toJson(writer, customScalarAdapters, value.addressSearch)

    }
}
