/*
 * Converts a page of purchase stamp transactions between JSON and its model. The nested
 * PaginationAdapter handles the pagination object, and TransactionAdapter handles each
 * transaction; both are wrapped by obj(), which opens and closes each nested JSON object around
 * them. fromJson accepts fields in any order and holds them in nullable locals until no listed
 * name remains, then builds the model. toJson writes the two names in a fixed order.
 */
package app.graphql.adapters

import app.graphql3.FetchDorviRelTransactionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Reads a page of purchase stamp transactions: its pagination (key, limit, offset) and its
 * transactions, all required.
 */
object TransactionsPageAdapter : Adapter<FetchDorviRelTransactionQuery.PurchaseStampTransactions> {
    /**
     * selectName returns a position in this list: 0 is pagination and 1 is transactions. The when
     * branches below depend on this order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("pagination", "transactions")

    /**
     * Any result other than 0 or 1 means selectName found no further listed name, and the else
     * branch leaves the loop.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchDorviRelTransactionQuery.PurchaseStampTransactions {
        // Each local stays null until its name is read. A key missing from the JSON leaves it
        // null, and the !! below then throws a NullPointerException.
        var pagination: FetchDorviRelTransactionQuery.Pagination? = null
        var transactions: List<FetchDorviRelTransactionQuery.Transaction>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> pagination = PaginationAdapter.obj().fromJson(reader, customScalarAdapters)
                // list() expects a JSON array here and reads each element as one Transaction
                // object.
                1 -> transactions = TransactionAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required. A page missing either key throws here instead of being built
        // partially.
        return FetchDorviRelTransactionQuery.PurchaseStampTransactions(
            pagination = pagination!!,
            transactions = transactions!!
        )
    }

    /**
     * Only names and values are written here; the caller supplies the enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchDorviRelTransactionQuery.PurchaseStampTransactions) {
        writer.name("pagination")
        PaginationAdapter.obj().toJson(writer, customScalarAdapters, value.pagination)
        writer.name("transactions")
        TransactionAdapter.obj().list().toJson(writer, customScalarAdapters, value.transactions)
    }

    /**
     * Reads and writes the three pagination fields, which are all required.
     */
    private object PaginationAdapter : Adapter<FetchDorviRelTransactionQuery.Pagination> {
        /**
         * Indices are 0 for key, 1 for limit and 2 for offset, matching the when branches below.
         */
        private val RESPONSE_NAMES: List<String> = listOf("key", "limit", "offset")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchDorviRelTransactionQuery.Pagination {
            var key: String? = null
            var limit: Int? = null
            var offset: Int? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> limit = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> offset = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing key, limit or offset throws here, so no Pagination has a null field.
            return FetchDorviRelTransactionQuery.Pagination(key = key!!, limit = limit!!, offset = offset!!)
        }

        /**
         * Fields are written in the fixed order key, limit, offset, whatever order they were read
         * in.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchDorviRelTransactionQuery.Pagination) {
            writer.name("key")
            StringAdapter.toJson(writer, customScalarAdapters, value.key)
            writer.name("limit")
            IntAdapter.toJson(writer, customScalarAdapters, value.limit)
            writer.name("offset")
            IntAdapter.toJson(writer, customScalarAdapters, value.offset)
        }
    }
}
