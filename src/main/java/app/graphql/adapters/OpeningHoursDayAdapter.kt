package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader
import app.graphql.runtime.JsonWriter
import app.graphql3.FetchPickupLocationQuery

/**
 * Reads and writes one opening-hours day. Keys may arrive in any order; each is matched by its
 * position in RESPONSE_NAMES.
 */
object OpeningHoursDayAdapter : Adapter<FetchPickupLocationQuery.OpeningHour> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): FetchPickupLocationQuery.OpeningHour {
        var _date: String? = null
        var _blocks: List<FetchPickupLocationQuery.Range?>? = null

        while (true) {
            // A name not in RESPONSE_NAMES ends the loop, so the case indexes must stay in step
            // with that list's order.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _date = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters) as String
                1 -> _blocks =
                    Adapters.list(Adapters.obj(RangeAdapter2, nullable = false)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are required; if the response lacks either one, the !! throws
        // NullPointerException.
        return FetchPickupLocationQuery.OpeningHour(
            date = _date!!,
            blocks = _blocks!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FetchPickupLocationQuery.OpeningHour,
    ) {
        writer.name("date")
        Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.date)

        writer.name("blocks")
        Adapters.list(Adapters.obj(RangeAdapter2, nullable = false)).toJson(writer, customScalarAdapters, value.blocks)
    }

    /**
     * Order matters: index 0 is date and index 1 is blocks, matching the when cases above.
     */
    val RESPONSE_NAMES = listOf("date", "blocks")
}
