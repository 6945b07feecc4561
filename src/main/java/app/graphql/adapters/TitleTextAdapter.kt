/*
 * Maps the delivery address of the fetch-delivery-address query, which carries a title and a text,
 * between JSON and FetchDeliveryAddressQuery.DeliveryAddress. toJson writes title before text.
 * fromJson fills the two locals in whatever order the keys arrive.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.FetchDeliveryAddressQuery

/**
 * Writes title and text through NullableStringAdapter and reads them back the same way, so either
 * field may hold null.
 */
internal object TitleTextAdapter : Adapter<FetchDeliveryAddressQuery.DeliveryAddress> {
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FetchDeliveryAddressQuery.DeliveryAddress,
    ) {
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("text")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): FetchDeliveryAddressQuery.DeliveryAddress {
        var title: String? = null
        var text: String? = null
        while (true) {
            // Index 0 is title and index 1 is text, per RESPONSE_NAMES. Any other index ends the
            // loop, and a key sent twice keeps its last value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // No key is required, so an object with neither title nor text still yields a
        // DeliveryAddress with both fields null.
        return FetchDeliveryAddressQuery.DeliveryAddress(
            title = title,
            text = text
        )
    }

    private val RESPONSE_NAMES = listOf("title", "text")
}
