/*
 * Reads a JSON object with latitude and longitude into a Store.GeoLocation and writes it back,
 * using the same select-and-collect loop as the other adapters in this package.
 */
package app.ixnobex

import app.ixnobex.Store.GeoLocation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.DoubleAdapter

object CoordinatesAdapter : Adapter<GeoLocation> {
    /**
     * Index 0 is latitude and index 1 is longitude; the when branches in fromJson depend on this
     * order.
     */
    val COORDINATE_FIELDS = listOf("latitude", "longitude")

    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters
    ): GeoLocation {
        var latitude: Double? = null
        var longitude: Double? = null

        while (true) {
            when (reader.selectName(COORDINATE_FIELDS)) {
                0 -> latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both coordinates are required: if either key is missing, its !! throws rather than
        // defaulting to 0.0.
        return GeoLocation(
            latitude = latitude!!,
            longitude = longitude!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GeoLocation
    ) {
        writer.name("latitude")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)

        writer.name("longitude")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }
}
