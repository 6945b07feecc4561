package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.SubscriptionPremiumSavingsQuery

/** Reads and writes the subscriptionPremiumSavings response field. */
object PremiumSavingsAdapter : b_2<SubscriptionPremiumSavingsQuery.Data> {
    val RESPONSE_NAMES = listOf("subscriptionPremiumSavings")

    override fun a(reader: f_2, customScalarAdapters: p_2): SubscriptionPremiumSavingsQuery.Data {
        var subscriptionPremiumSavings: SubscriptionPremiumSavingsQuery.SubscriptionPremiumSavings? = null
        while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                // Not wrapped for null, so the savings object is required.
                0 -> subscriptionPremiumSavings = d_2.c(SubscriptionDetailsAdapter, false).a(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing subscriptionPremiumSavings key throws NullPointerException here.
        return SubscriptionPremiumSavingsQuery.Data(
            subscriptionPremiumSavings = subscriptionPremiumSavings!!
        )
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: SubscriptionPremiumSavingsQuery.Data) {
        writer.J1("subscriptionPremiumSavings")
        d_2.c(SubscriptionDetailsAdapter, false).b(writer, customScalarAdapters, value.subscriptionPremiumSavings)
    }

}
