/*
 * Reads and writes one day of opening hours: a required date string plus a required list of time
 * blocks. Each block is delegated to RangeAdapter2. fromJson builds the day only after both fields
 * were seen, and toJson writes date before blocks.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchPickupLocationQuery
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object OpeningHoursDayAdapter : Adapter<FetchPickupLocationQuery.OpeningHour> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): FetchPickupLocationQuery.OpeningHour {
        var _date: String? = null
        var _blocks: List<FetchPickupLocationQuery.Block>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // date is kept as the raw string from the response. Nothing here parses or checks
                // its format.
                0 -> _date = AnyAdapter.fromJson(reader, customScalarAdapters) as String
                // Each block object is read unbuffered and collected in array order. An empty
                // array is allowed and gives a day with no blocks.
                1 -> _blocks =
                    RangeAdapter2.obj(false).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A day missing either date or blocks throws on !!.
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
        AnyAdapter.toJson(writer, customScalarAdapters, value.date)

        writer.name("blocks")
        RangeAdapter2.obj(false).list().toJson(writer, customScalarAdapters, value.blocks)
    }

    val RESPONSE_NAMES = listOf("date", "blocks")
}
