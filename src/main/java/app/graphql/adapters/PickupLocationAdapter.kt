/*
 * Parses the top-level Data of the pickup location query, whose only field, "pickupLocation", is
 * an optional object decoded by OpeningHoursAdapter. obj() supplies the nested object's braces and
 * nullable() lets a JSON null through. A response with no location therefore gives Data with a
 * null pickupLocation instead of an error.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchPickupLocationQuery.Data
import app.graphql3.FetchPickupLocationQuery.PickupLocation
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PickupLocationAdapter : Adapter<Data> {
    private val RESPONSE_NAMES = listOf("pickupLocation")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Data {
        var pickupLocation: PickupLocation? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> pickupLocation =
                    OpeningHoursAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                else -> break@loop
            }
        }

        // There is no assertion, so a missing field is treated the same as an explicit null.
        return Data(
            pickupLocation = pickupLocation,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Data,
    ) {
        writer.name("pickupLocation")
        // The nullable wrapper writes a null location as "pickupLocation": null.
        OpeningHoursAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.pickupLocation)
    }
}
