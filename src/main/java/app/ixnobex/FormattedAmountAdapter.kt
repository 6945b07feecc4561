/*
 * Converts SubscriptionAvailableFragment.Discount1 to and from Apollo JSON, with the same field
 * handling as BalanceDataAdapter but a different target type. fromJson runs inside an object the
 * caller has opened, and it collects fields until selectName returns an index other than 0 or 1.
 */
package app.ixnobex

import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter

object FormattedAmountAdapter : com.apollographql.apollo3.api.Adapter<SubscriptionAvailableFragment.Discount1> {
    val fieldNames = listOf("amount", "formatted")
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): SubscriptionAvailableFragment.Discount1 {
        var amount: Double?=null
        var formatted: String?=null
        while (true) {
            when (reader.selectName(fieldNames)) {
                // amount is read with DoubleAdapter and formatted with StringAdapter. The write side must
                // use the same adapters.
                0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing amount or formatted key makes the matching !! throw. A key seen twice keeps
        // the later value, because each read overwrites the variable.
        return SubscriptionAvailableFragment.Discount1(
                amount = amount!!,
                formatted = formatted!!,
        )
    }

    /**
     * Writes amount before formatted, the same order as fieldNames.
     */
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: SubscriptionAvailableFragment.Discount1) {
        writer.name("amount")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
        writer.name("formatted")
        StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
    }
}
