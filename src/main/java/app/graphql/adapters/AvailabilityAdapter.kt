package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.SubscriptionCalculateSavingsQuery

/**
 * Adapter for SubscriptionCalculateSavings. Both price ranges are required.
 */
object AvailabilityAdapter : b_2<SubscriptionCalculateSavingsQuery.SubscriptionCalculateSavings> {
    val fieldNames = listOf("inStore", "withSubscriptions")

    override fun a(reader: f_2, customScalarAdapters: p_2): SubscriptionCalculateSavingsQuery.SubscriptionCalculateSavings {
        var inStore: SubscriptionCalculateSavingsQuery.InStore? = null
        var withSubscriptions: SubscriptionCalculateSavingsQuery.WithSubscriptions? = null

        while (true) {
            when (reader.y4(fieldNames)) {
                // inStore and withSubscriptions use different adapters, PriceRangeAdapter and
                // PriceRangeAdapter2. Keeping each branch number tied to its list position keeps
                // each range parsed with its own adapter.
                0 -> inStore = d_2.c(PriceRangeAdapter, false).a(reader, customScalarAdapters)
                1 -> withSubscriptions = d_2.c(PriceRangeAdapter2, false).a(reader, customScalarAdapters)
                else -> break
            }
        }

        // If either range never appears, `!!` throws NullPointerException, so a savings result is
        // never built with one side missing.
        return SubscriptionCalculateSavingsQuery.SubscriptionCalculateSavings(
            inStore = inStore!!,
            withSubscriptions = withSubscriptions!!,
        )
    }

    /**
     * Fields are written in the same order and with the same adapters as read, so a
     * write-then-read round trip reproduces the value.
     */
    override fun b(writer: g_2, customScalarAdapters: p_2, value: SubscriptionCalculateSavingsQuery.SubscriptionCalculateSavings) {
        writer.J1("inStore")
        d_2.c(PriceRangeAdapter, false).b(writer, customScalarAdapters, value.inStore)
        writer.J1("withSubscriptions")
        d_2.c(PriceRangeAdapter2, false).b(writer, customScalarAdapters, value.withSubscriptions)
    }
}
