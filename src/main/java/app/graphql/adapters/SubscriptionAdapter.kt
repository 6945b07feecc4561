package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.SubscriptionStatusQuery.SubscriptionCurrent
import app.graphql3.SubscriptionStatusQuery.SubscriptionFixedDeliverySlotCurrent
import app.graphql3.SubscriptionStatusQuery.SubscriptionStatusData

object SubscriptionStatusDataAdapter : b_2<SubscriptionStatusData> {
    val RESPONSE_NAMES = listOf("subscriptionFixedDeliverySlotCurrent", "subscriptionCurrent")

    /**
     * Both subscriptions are nullable, so a member with neither a fixed slot nor a current
     * subscription yields two nulls.
     */
    override fun a(reader: f_2, customScalarAdapters: p_2): SubscriptionStatusData {
        var subscriptionFixedDeliverySlotCurrent: SubscriptionFixedDeliverySlotCurrent? = null
        var subscriptionCurrent: SubscriptionCurrent? = null

        loop@ while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                // Each field is wrapped as nullable around its object adapter, so an explicit JSON
                // null is accepted instead of being parsed as an object.
                0 -> subscriptionFixedDeliverySlotCurrent = d_2.b(d_2.c(SlotTimeRangeAdapter, false)).a(reader, customScalarAdapters)
                1 -> subscriptionCurrent = d_2.b(d_2.c(DeliveryAdapter2, false)).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return SubscriptionStatusData(
            subscriptionFixedDeliverySlotCurrent = subscriptionFixedDeliverySlotCurrent,
            subscriptionCurrent = subscriptionCurrent
        )

    }

    /**
     * Keys are written in the same order as RESPONSE_NAMES, keeping write and read symmetric.
     */
    override fun b(writer: g_2, customScalarAdapters: p_2, value: SubscriptionStatusData) {
        writer.J1("subscriptionFixedDeliverySlotCurrent")
        d_2.b(d_2.c(SlotTimeRangeAdapter, false)).b(writer, customScalarAdapters, value.subscriptionFixedDeliverySlotCurrent)
        writer.J1("subscriptionCurrent")
        d_2.b(d_2.c(DeliveryAdapter2, false)).b(writer, customScalarAdapters, value.subscriptionCurrent)
    }
}
