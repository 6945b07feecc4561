/*
 * Maps a gift card amount between JSON and GetPaymentGiftCardsQuery.Amount. It pairs a Double read
 * by DoubleAdapter with its display string read by StringAdapter, matches fields by name, and
 * writes them back as amount then formattedV2.
 */
package app.graphql.adapters

import app.graphql3.GetPaymentGiftCardsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads a gift card balance's amount: its value and its formatted text, both required.
 */
object FormattedAmountAdapter3 : Adapter<GetPaymentGiftCardsQuery.Amount> {
    private val RESPONSE_NAMES: List<String> = listOf("amount", "formattedV2")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPaymentGiftCardsQuery.Amount {
        var amount: Double? = null
        var formattedV2: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The numeric amount and formattedV2 are stored side by side exactly as received;
                // nothing here derives one from the other or checks that they agree.
                0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> formattedV2 = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Either !! throws when its field is missing, so an Amount always carries both values.
        return GetPaymentGiftCardsQuery.Amount(amount = amount!!, formattedV2 = formattedV2!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPaymentGiftCardsQuery.Amount) {
        writer.name("amount")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
        writer.name("formattedV2")
        StringAdapter.toJson(writer, customScalarAdapters, value.formattedV2)
    }
}
