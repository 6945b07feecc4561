package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader
import app.graphql.runtime.JsonWriter
import app.graphql3.FetchPickupLocationQuery

/**
 * Reads a pickup location's list of opening-hours days. The list is required; each day is parsed
 * by OpeningHoursDayAdapter.
 */
object OpeningHoursAdapter : Adapter<FetchPickupLocationQuery.PickupLocation> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): FetchPickupLocationQuery.PickupLocation {
        var _openingHours: List<FetchPickupLocationQuery.OpeningHour?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each element goes through OpeningHoursDayAdapter, so a day missing its date or
                // blocks fails the whole list.
                0 -> _openingHours =
                    Adapters.list(Adapters.obj(OpeningHoursDayAdapter, nullable = false)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing openingHours key throws here. An empty list is accepted.
        return FetchPickupLocationQuery.PickupLocation(
            openingHours = _openingHours!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FetchPickupLocationQuery.PickupLocation,
    ) {
        writer.name("openingHours")
        Adapters.list(Adapters.obj(OpeningHoursDayAdapter, nullable = false)).toJson(writer, customScalarAdapters,
            value.openingHours)
    }

    /**
     * Index 0 must stay "openingHours".
     */
    val RESPONSE_NAMES = listOf("openingHours")
}
