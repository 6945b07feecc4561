package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.BooleanAdapter
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.AddressSearchQuery.AddressSearchResult

/**
 * Holds a single required boolean. If it is absent, parsing fails with a NullPointerException.
 */
internal object DeliveryAvailabilityAdapter : Adapter3<AddressSearchResult> {
    private val RESPONSE_NAMES = listOf("isDeliveryAvailable")
    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): AddressSearchResult {
        var isDeliveryAvailable: Boolean? = null
        // The loop stops at the first name that is not "isDeliveryAvailable". If the key repeats,
        // the last value wins.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            isDeliveryAvailable = BooleanAdapter.fromJson(reader, customScalarAdapters)
        }
        return AddressSearchResult(
                isDeliveryAvailable = isDeliveryAvailable!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddressSearchResult) {
        writer.name("isDeliveryAvailable")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isDeliveryAvailable)
    }
}
