package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.SubscriptionPremiumSavingsQuery

internal class PriceAdapter3 : Adapter3<SubscriptionPremiumSavingsQuery.TerraDiscountAmount> {
    override fun a(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): SubscriptionPremiumSavingsQuery.TerraDiscountAmount {
        var amount: Double? = null
        var formatted: String? = null
        while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                // amount is read as a Double through Adapters.c and formatted as a String through
                // Adapters.a.
                0 -> amount = Adapters.c.a(reader, customScalarAdapters)
                1 -> formatted = Adapters.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both amount and formatted must be present; without either, the !! throws.
        return SubscriptionPremiumSavingsQuery.TerraDiscountAmount(
            amount = amount!!,
            formatted = formatted!!
        )
    }

    /**
     * Writes amount, then formatted, under the names a reads.
     */
    override fun b(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionPremiumSavingsQuery.TerraDiscountAmount) {
        writer.J1("amount")
        Adapters.c.b(writer, customScalarAdapters, value.amount)
        writer.J1("formatted")
        Adapters.a.b(writer, customScalarAdapters, value.formatted)
    }

    companion object {
        val INSTANCE = PriceAdapter3()

        /**
         * Index 0 is amount and index 1 is formatted.
         */
        val RESPONSE_NAMES = listOf("amount", "formatted")
    }
}
