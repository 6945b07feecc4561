/*
 * Converts the data of the subscription status query, made of the current fixed delivery slot
 * subscription and the current subscription. The first is decoded by SlotTimeRangeAdapter and the
 * second by DeliveryAdapter2, both as nullable non-buffered objects, so the data is still built
 * when either is absent or null. toJson writes both names in the same order and uses JSON null for
 * missing values.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.SubscriptionStatusQuery.SubscriptionCurrent
import app.graphql3.SubscriptionStatusQuery.SubscriptionFixedDeliverySlotCurrent
import app.graphql3.SubscriptionStatusQuery.Data as SubscriptionStatusData

object SubscriptionStatusDataAdapter : Adapter<SubscriptionStatusData> {
    val RESPONSE_NAMES = listOf("subscriptionFixedDeliverySlotCurrent", "subscriptionCurrent")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionStatusData {
        var subscriptionFixedDeliverySlotCurrent: SubscriptionFixedDeliverySlotCurrent? = null
        var subscriptionCurrent: SubscriptionCurrent? = null

        // The loop stops at the first selectName result that is not 0 or 1; if a field appears
        // twice, the second read replaces the first.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> subscriptionFixedDeliverySlotCurrent = SlotTimeRangeAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                1 -> subscriptionCurrent = DeliveryAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Neither field is forced with !!, so a response containing no known field gives data with
        // both values null.
        return SubscriptionStatusData(
            subscriptionFixedDeliverySlotCurrent = subscriptionFixedDeliverySlotCurrent,
            subscriptionCurrent = subscriptionCurrent
        )

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionStatusData) {
        writer.name("subscriptionFixedDeliverySlotCurrent")
        SlotTimeRangeAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.subscriptionFixedDeliverySlotCurrent)
        writer.name("subscriptionCurrent")
        DeliveryAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.subscriptionCurrent)
    }
}
