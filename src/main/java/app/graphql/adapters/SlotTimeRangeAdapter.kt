/*
 * Reads the current fixed delivery slot of the subscription status query from three required
 * fields: a start date and the slot's end and start times. Each is decoded as an untyped JSON
 * value and then cast to String. Writing reverses this through AnyAdapter in the order of
 * RESPONSE_NAMES: startDate, slotEndTime, slotStartTime.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.SubscriptionStatusQuery.SubscriptionFixedDeliverySlotCurrent
import com.apollographql.apollo3.api.AnyAdapter

object SlotTimeRangeAdapter : Adapter<SubscriptionFixedDeliverySlotCurrent> {
    /**
     * Indexes 0, 1 and 2 map to the three when branches below, so the order here must match them.
     */
    val RESPONSE_NAMES = listOf("startDate", "slotEndTime", "slotStartTime")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): SubscriptionFixedDeliverySlotCurrent {
        var startDate: String? = null
        var slotEndTime: String? = null
        var slotStartTime: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // AnyAdapter returns numbers, maps and lists as they are, so a non-string value
                // such as 0 or an object makes the cast throw ClassCastException. A JSON null also
                // fails at this point.
                0 -> startDate = AnyAdapter.fromJson(reader, customScalarAdapters) as String
                1 -> slotEndTime = AnyAdapter.fromJson(reader, customScalarAdapters) as String
                2 -> slotStartTime = AnyAdapter.fromJson(reader, customScalarAdapters) as String

                else -> break@loop
            }
        }

        // A field that never appears stays null and its assertion throws, so all three values are
        // required.
        return SubscriptionFixedDeliverySlotCurrent(
            startDate = startDate!!,
            slotEndTime = slotEndTime!!,
            slotStartTime = slotStartTime!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SubscriptionFixedDeliverySlotCurrent,
    ) {
        // Typing the local as Adapter<Any> lets one adapter reference serve all three String
        // values.
        val adapter: Adapter<Any> = AnyAdapter
        writer.name("startDate")
        adapter.toJson(writer, customScalarAdapters, value.startDate)
        writer.name("slotEndTime")
        adapter.toJson(writer, customScalarAdapters, value.slotEndTime)
        writer.name("slotStartTime")
        adapter.toJson(writer, customScalarAdapters, value.slotStartTime)
    }
}
