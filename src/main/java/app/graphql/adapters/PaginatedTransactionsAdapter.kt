/*
 * Decodes one page of loyalty point transactions and encodes it back. fromJson walks the object's
 * fields, gives pagination to KeyLimitOffsetAdapter and the transactions array to
 * AmountDateTypeAdapter one element at a time, then builds the page. toJson writes the same two
 * fields, in a fixed order, through the same adapter chains.
 */
package app.graphql.adapters

import app.graphql3.LoyaltyPointsTransactionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Reads a page of loyalty point transactions: its pagination and its transactions, both required.
 */
object PaginatedTransactionsAdapter : Adapter<LoyaltyPointsTransactionsQuery.LoyaltyPointsTransactions> {
    /**
     * selectName returns a position in this list, so 0 means pagination and 1 means transactions.
     * Reordering the list means reordering the when branches too.
     */
    private val RESPONSE_NAMES: List<String> = listOf("pagination", "transactions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyPointsTransactionsQuery.LoyaltyPointsTransactions {
        var pagination: LoyaltyPointsTransactionsQuery.Pagination? = null
        var transactions: List<LoyaltyPointsTransactionsQuery.Transaction>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> pagination = KeyLimitOffsetAdapter.obj().fromJson(reader, customScalarAdapters)
                // list() reads a JSON array and applies the object adapter to each element, so an
                // empty array gives an empty list.
                1 -> transactions = AmountDateTypeAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required: if either never appeared, its !! throws NullPointerException.
        // The transactions are copied into a new ArrayList before the page is built.
        return LoyaltyPointsTransactionsQuery.LoyaltyPointsTransactions(
            pagination = pagination!!,
            transactions = ArrayList(transactions!!)
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyPointsTransactionsQuery.LoyaltyPointsTransactions) {
        writer.name("pagination")
        KeyLimitOffsetAdapter.obj().toJson(writer, customScalarAdapters, value.pagination)
        writer.name("transactions")
        // The same obj().list() chain as in fromJson, so a written page reads back with the same
        // shape.
        AmountDateTypeAdapter.obj().list().toJson(writer, customScalarAdapters, value.transactions)
    }
}
