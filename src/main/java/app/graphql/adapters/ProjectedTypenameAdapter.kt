/*
 * Decodes the Invested object of PurchaseStampBalanceQuery, which carries its __typename plus the
 * fields of a fragment read by BalanceDataAdapter from the same JSON object. fromJson makes two
 * passes over that object, first for __typename and then, after a rewind, one by the fragment
 * adapter. toJson writes both sets of fields into one object without adding braces of its own.
 */
package app.graphql.adapters

import app.ixnobex.BalanceDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.PurchaseStampBalanceQuery
import com.apollographql.apollo3.api.StringAdapter

object ProjectedTypenameAdapter : Adapter<PurchaseStampBalanceQuery.Invested> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseStampBalanceQuery.Invested {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Only __typename is stored by this loop; the remaining fields are read by the
                // fragment pass after the rewind.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        
        // Rewind so the fragment adapter reads the same object again
        reader.rewind()
        // The rewind needs a reader that can return to the start of the current object; after it,
        // BalanceDataAdapter sees every field again, not just what the loop left.
        val balanceData = BalanceDataAdapter.fromJson(reader, customScalarAdapters)

        return PurchaseStampBalanceQuery.Invested(
            typename = typename!!,
            balanceData = balanceData
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseStampBalanceQuery.Invested) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // No name or braces are written before BalanceDataAdapter runs, so its fields land in the
        // same object right after __typename.
        BalanceDataAdapter.toJson(writer, customScalarAdapters, value.balanceData)
    }
}
