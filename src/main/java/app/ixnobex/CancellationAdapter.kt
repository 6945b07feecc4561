/*
 * Converts a subscription's cancellation window between JSON and SubscriptionCurrent.Cancellation,
 * with both dates as nullable strings. fromJson walks the object's keys and routes each one by its
 * index in RESPONSE_NAMES. toJson writes both names every time, with a JSON null for a missing
 * date.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads a subscription's cancellation window: its earliest and latest date.
 */
object CancellationAdapter : Adapter<SubscriptionCurrent.Cancellation> {
    /**
     * The list order fixes the indices matched in fromJson: 0 is earliestDate, 1 is latestDate.
     */
    private val RESPONSE_NAMES = listOf("earliestDate", "latestDate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionCurrent.Cancellation {
        var earliestDate: String? = null
        var latestDate: String? = null
        while (true) {
            // Any result other than 0 or 1 ends the loop. A date whose key never appeared stays
            // null, which the model allows.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> earliestDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> latestDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return SubscriptionCurrent.Cancellation(earliestDate = earliestDate, latestDate = latestDate)
    }

    /**
     * Both keys are always written, in list order, so a null date still appears as an explicit
     * null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionCurrent.Cancellation) {
        writer.name("earliestDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.earliestDate)
        writer.name("latestDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.latestDate)
    }
}
