package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.SubscriptionCalculateSavingsQuery

/**
 * Reads and writes the "amount" and "formatted" fields of InStoreMin. The `when` branch numbers
 * follow the order of fieldNames, so reordering the list means renumbering the branches.
 */
object PriceAdapter : b_2<SubscriptionCalculateSavingsQuery.InStoreMin> {
    val fieldNames = listOf("amount", "formatted")

    override fun a(reader: f_2, customScalarAdapters: p_2): SubscriptionCalculateSavingsQuery.InStoreMin {
        var amount: Double? = null
        var formatted: String? = null

        while (true) {
            when (reader.y4(fieldNames)) {
                0 -> amount = d_2.c.a(reader, customScalarAdapters)
                1 -> formatted = d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are required: if either never appears, `!!` throws NullPointerException
        // rather than building a partial InStoreMin.
        return SubscriptionCalculateSavingsQuery.InStoreMin(amount = amount!!, formatted = formatted!!)
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: SubscriptionCalculateSavingsQuery.InStoreMin) {
        writer.J1("amount")
        d_2.c.b(writer, customScalarAdapters, value.amount)
        writer.J1("formatted")
        d_2.a.b(writer, customScalarAdapters, value.formatted)
    }
}
