package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader
import app.graphql.runtime.JsonWriter
import app.graphql3.LoyaltyPointsTransactionsQuery

/**
 * Reads the "key", "limit" and "offset" pagination fields, and all three are required.
 */
object KeyLimitOffsetAdapter : Adapter<LoyaltyPointsTransactionsQuery.Pagination> {
    private val RESPONSE_NAMES: List<String> = listOf("key", "limit", "offset")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyPointsTransactionsQuery.Pagination {
        var key: String? = null
        var limit: Int? = null
        var offset: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> key = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                // intAdapter reads "limit" and "offset" as Int, so the values must fit in 32 bits.
                1 -> limit = Adapters.intAdapter.fromJson(reader, customScalarAdapters)
                2 -> offset = Adapters.intAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        

        // If any of the three keys is absent, the matching !! throws NullPointerException.
        return LoyaltyPointsTransactionsQuery.Pagination(
            key = key!!,
            limit = limit!!,
            offset = offset!!
        )
    }

    /**
     * Writes the fields in the same order as RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyPointsTransactionsQuery.Pagination) {
        writer.name("key")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name("limit")
        Adapters.intAdapter.toJson(writer, customScalarAdapters, value.limit)
        writer.name("offset")
        Adapters.intAdapter.toJson(writer, customScalarAdapters, value.offset)
    }
}
