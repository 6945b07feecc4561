/*
 * Converts the Pagination block of LoyaltyPointsTransactionsQuery, which has three required
 * fields: a string key and the integers limit and offset. fromJson collects them in whatever order
 * they arrive, and toJson always writes key, limit, offset in that order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.LoyaltyPointsTransactionsQuery
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter

object KeyLimitOffsetAdapter : Adapter<LoyaltyPointsTransactionsQuery.Pagination> {
    private val RESPONSE_NAMES: List<String> = listOf("key", "limit", "offset")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyPointsTransactionsQuery.Pagination {
        var key: String? = null
        var limit: Int? = null
        var offset: Int? = null
        while (true) {
            // selectName matches by name, not position, so a response ordered offset, limit, key
            // still fills the right locals: offset is index 2, limit 1 and key 0.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> limit = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> offset = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        

        // All three are asserted with !!, so a block with key and limit but no offset throws a
        // NullPointerException instead of producing a partial Pagination.
        return LoyaltyPointsTransactionsQuery.Pagination(
            key = key!!,
            limit = limit!!,
            offset = offset!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyPointsTransactionsQuery.Pagination) {
        writer.name("key")
        StringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name("limit")
        IntAdapter.toJson(writer, customScalarAdapters, value.limit)
        writer.name("offset")
        IntAdapter.toJson(writer, customScalarAdapters, value.offset)
    }
}
