package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.SubscriptionPremiumSavingsQuery

object MoneyAdapter8 : b_2<SubscriptionPremiumSavingsQuery.TotalSavedAmount> {

    /**
     * 0 is amount and 1 is formatted.
     */
    val RESPONSE_KEYS = listOf("amount", "formatted")

    override fun a(
        reader: f_2,
        customScalarAdapters: p_2
    ): SubscriptionPremiumSavingsQuery.TotalSavedAmount {
        var _amount: Double? = null
        var _formatted: String? = null

        while (true) {
            when (reader.y4(RESPONSE_KEYS)) {
                // amount is read with d_2.c as a Double and is kept separate from the display text
                // in formatted.
                0 -> _amount = d_2.c.a(reader, customScalarAdapters)
                1 -> _formatted = d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        return SubscriptionPremiumSavingsQuery.TotalSavedAmount(
            amount = _amount!!,
            formatted = _formatted!!
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: SubscriptionPremiumSavingsQuery.TotalSavedAmount
    ) {
        writer.J1("amount")
        d_2.c.b(writer, customScalarAdapters, value.amount)

        writer.J1("formatted")
        d_2.a.b(writer, customScalarAdapters, value.formatted)
    }
}
