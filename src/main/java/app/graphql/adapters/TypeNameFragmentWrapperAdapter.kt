/*
 * Maps PurchaseStampBalanceQuery.Payout to and from JSON as a required __typename together with
 * balanceData, which BalanceDataAdapter reads from and writes into the same object.
 */
package app.graphql.adapters

import app.ixnobex.BalanceDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.PurchaseStampBalanceQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object TypeNameFragmentWrapperAdapter : Adapter<PurchaseStampBalanceQuery.Payout> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseStampBalanceQuery.Payout {
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // After the typename loop the reader is rewound, so BalanceDataAdapter reads the whole
        // object again from its first field.
        reader.rewind()
        val balanceData = BalanceDataAdapter.fromJson(reader, customScalarAdapters)

        // typename!! throws NullPointerException when __typename is absent, even if balanceData
        // was read.
        return PurchaseStampBalanceQuery.Payout(typename = typename!!, balanceData = balanceData)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseStampBalanceQuery.Payout) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        // No name precedes this call, because the fragment's fields are written inline beside
        // __typename.
        BalanceDataAdapter.toJson(writer, customScalarAdapters, value.balanceData)
    }

    private val RESPONSE_NAMES = listOf("__typename")
}
