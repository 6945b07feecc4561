/*
 * Builds the Interest object of PurchaseStampBalanceQuery from one JSON object read twice: first
 * for __typename, then, after rewinding, by BalanceDataAdapter for the fragment's own fields.
 * toJson mirrors this by writing __typename and letting the fragment adapter append its fields,
 * without writing braces itself.
 */
package app.graphql.adapters

import app.ixnobex.BalanceDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.PurchaseStampBalanceQuery
import com.apollographql.apollo3.api.StringAdapter

object TypenameAndFragmentAdapter : Adapter<PurchaseStampBalanceQuery.Interest> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseStampBalanceQuery.Interest {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // typename is read as a non-null string and kept in the model next to the fragment
                // data.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        
        // Rewind so the fragment adapter reads the same object again
        reader.rewind()
        // The fragment pass starts again at the object's first field, so it receives the full
        // object rather than only what the loop above left.
        val balanceData = BalanceDataAdapter.fromJson(reader, customScalarAdapters)

        // typename!! throws when the response lacks __typename, even if the fragment fields were
        // present.
        return PurchaseStampBalanceQuery.Interest(
            typename = typename!!,
            balanceData = balanceData
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseStampBalanceQuery.Interest) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // The fragment's fields follow __typename inside the same object, since nothing here opens
        // a new one.
        BalanceDataAdapter.toJson(writer, customScalarAdapters, value.balanceData)
    }
}
