/*
 * Decodes a pickup location's opening hours: one required array holding one entry per day. Each
 * element is handed to OpeningHoursDayAdapter, which in turn passes time blocks to RangeAdapter2,
 * so data flows down three adapter levels. toJson mirrors the same chain.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchPickupLocationQuery
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object OpeningHoursAdapter : Adapter<FetchPickupLocationQuery.PickupLocation> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): FetchPickupLocationQuery.PickupLocation {
        var _openingHours: List<FetchPickupLocationQuery.OpeningHour>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The wrappers apply inside out: obj(false) handles each element's braces, and
                // list() handles the surrounding array. [{…},{…}] yields two OpeningHour values in
                // array order. An empty array yields an empty list, which still passes the !!
                // below.
                0 -> _openingHours =
                    OpeningHoursDayAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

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
        OpeningHoursDayAdapter.obj(false).list().toJson(writer, customScalarAdapters,
            value.openingHours)
    }

    val RESPONSE_NAMES = listOf("openingHours")
}
