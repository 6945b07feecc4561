package app.ixnobex

import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
/**
 * Reads and writes MoneyFragment as an object with "amount" and "formatted".
 */
object AmountAdapter : Adapter<MoneyFragment> {
    val RESPONSE_NAMES = listOf(
            "amount",
            "formatted"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MoneyFragment {
        var amount: Double? = null
        var formatted: String? = null

        while (true) {
            // Keys arrive in any order; the index matches RESPONSE_NAMES, and anything else ends
            // the object.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are required, so a response without either one fails here with a null error.
        return MoneyFragment(
                amount = amount!!,
                formatted = formatted!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MoneyFragment) {
        writer.name("amount")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
        writer.name("formatted")
        StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
    }
}
