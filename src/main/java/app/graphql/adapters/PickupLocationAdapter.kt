package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.FetchPickupLocationQuery.Data
import app.graphql3.FetchPickupLocationQuery.PickupLocation

/**
 * Wraps an optional pickup location whose object is decoded by OpeningHoursAdapter.
 */
object PickupLocationAdapter : Adapter3<Data> {
    private val RESPONSE_NAMES = listOf("pickupLocation")

    override fun fromJson(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters,
    ): Data {
        var pickupLocation: PickupLocation? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The nullable wrapper turns a JSON null into a null pickupLocation instead of
                // failing.
                0 -> pickupLocation =
                    Adapters.nullable(Adapters.obj(OpeningHoursAdapter)).fromJson(reader, customScalarAdapters)

                else -> break@loop
            }
        }

        // An absent field also leaves pickupLocation null, so missing and null read the same.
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
        Adapters.nullable(Adapters.obj(OpeningHoursAdapter)).toJson(writer, customScalarAdapters, value.pickupLocation)
    }
}
