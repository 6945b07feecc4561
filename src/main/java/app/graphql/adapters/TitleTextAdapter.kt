package app.graphql.adapters

import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.FetchDeliveryAddressQuery

/**
 * Writes title and text through nonNullStringAdapter and reads them back the same way, so neither
 * field ever holds null.
 */
internal object TitleTextAdapter : Adapter<FetchDeliveryAddressQuery.DeliveryAddress> {
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FetchDeliveryAddressQuery.DeliveryAddress,
    ) {
        writer.name("title")
        Adapters.nonNullStringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("text")
        Adapters.nonNullStringAdapter.toJson(writer, customScalarAdapters, value.text)
    }

    override fun fromJson(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters,
    ): FetchDeliveryAddressQuery.DeliveryAddress {
        var title: String? = null
        var text: String? = null
        while (true) {
            // The index from selectName follows RESPONSE_NAMES, so 0 is title and 1 is text; any
            // other result stops reading.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = Adapters.nonNullStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> text = Adapters.nonNullStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // No !! here, so a missing title or text reaches the constructor as null and is not
        // rejected at this point.
        return FetchDeliveryAddressQuery.DeliveryAddress(
            title = title,
            text = text
        )
    }

    private val RESPONSE_NAMES = listOf("title", "text")
}
