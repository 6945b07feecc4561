/*
 * Converts the address search result between JSON and a value holding one required delivery
 * availability flag, read and written with the plain Boolean adapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.AddressSearchQuery.AddressSearch as AddressSearchResult

internal object DeliveryAvailabilityAdapter : Adapter<AddressSearchResult> {
    private val RESPONSE_NAMES = listOf("isDeliveryAvailable")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddressSearchResult {
        var isDeliveryAvailable: Boolean? = null
        // No beginObject call is made here, so the reader must already be inside the object; field
        // names are selected directly, and the loop stops at the first result other than index 0.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            isDeliveryAvailable = BooleanAdapter.fromJson(reader, customScalarAdapters)
        }
        // A response without isDeliveryAvailable leaves the local null, so the non-null assertion
        // throws here rather than building a result with a missing flag.
        return AddressSearchResult(
                isDeliveryAvailable = isDeliveryAvailable!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddressSearchResult) {
        writer.name("isDeliveryAvailable")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isDeliveryAvailable)
    }
}
