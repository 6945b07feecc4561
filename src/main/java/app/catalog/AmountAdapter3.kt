/*
 * Converts between SearchProductFragment.Now and a JSON object whose only field is "amount", using
 * DoubleAdapter for the number in both directions.
 */
package app.catalog

import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AmountAdapter3 : Adapter<SearchProductFragment.Now> {
    val KEYS: List<String> = listOf("amount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchProductFragment.Now {
        var amount: Double? = null
        // Stays in the loop only while the next name is "amount" (index 0), so any other result
        // ends reading.
        while (reader.selectName(KEYS) == 0) {
            amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
        }
        // Throws if the object had no "amount" field.
        return SearchProductFragment.Now(amount!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchProductFragment.Now) {
        val now = value as SearchProductFragment.Now
        writer.name("amount")
        DoubleAdapter.toJson(writer, customScalarAdapters, now.amount)
    }
}
