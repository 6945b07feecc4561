/*
 * Converts FetchDorviRelTransactionQuery.Data, whose single field purchaseStampTransactions is a
 * required object read and written by TransactionsPageAdapter.
 */
package app.graphql.adapters

import app.graphql3.FetchDorviRelTransactionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object PurchaseStampTransactionsAdapter : Adapter<FetchDorviRelTransactionQuery.Data> {
    val RESPONSE_NAMES = listOf("purchaseStampTransactions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchDorviRelTransactionQuery.Data {
        var purchaseStampTransactions: FetchDorviRelTransactionQuery.PurchaseStampTransactions? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // TransactionsPageAdapter parses the whole nested object before the loop asks for
                // the next name.
                0 -> purchaseStampTransactions = TransactionsPageAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without purchaseStampTransactions makes the !! throw, so Data is never built
        // with that field absent.
        return FetchDorviRelTransactionQuery.Data(
            purchaseStampTransactions = purchaseStampTransactions!!
        )
    }

    /**
     * Writes the name and then the nested object; the caller is responsible for opening and
     * closing the surrounding object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchDorviRelTransactionQuery.Data) {
        writer.name("purchaseStampTransactions")
        TransactionsPageAdapter.obj().toJson(writer, customScalarAdapters, value.purchaseStampTransactions)
    }
}
