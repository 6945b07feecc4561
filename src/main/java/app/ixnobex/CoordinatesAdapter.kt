package app.ixnobex

import app.ixnobex.Store.GeoLocation
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import json.JsonReader2
import json.JsonWriter

/**
 * Both coordinates are required doubles; there is no range check, so out-of-range values pass
 * through as read.
 */
object CoordinatesAdapter : Adapter3<GeoLocation> {
    val COORDINATE_FIELDS = listOf("latitude", "longitude")

    override fun fromJson(
        reader: JsonReader2, customScalarAdapters: CustomScalarAdapters
    ): GeoLocation {
        var latitude: Double? = null
        var longitude: Double? = null

        while (true) {
            when (reader.selectName(COORDINATE_FIELDS)) {
                0 -> latitude = Adapters.doubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> longitude = Adapters.doubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing latitude or longitude makes the force-unwrap throw rather than default to
        // zero.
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
        Adapters.doubleAdapter.toJson(writer, customScalarAdapters, value.latitude)

        writer.name("longitude")
        Adapters.doubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }
}
