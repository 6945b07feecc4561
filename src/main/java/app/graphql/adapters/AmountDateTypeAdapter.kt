/*
 * Reads and writes one loyalty points transaction as the amount, dateTime and type fields of a
 * JSON object. Neither method opens or closes the object, so the caller must already be inside it,
 * for example through an obj() wrapper like the ones other adapters here use.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.LoyaltyPointsTransactionsQuery
import app.model4.LoyaltyPointsTransactionType
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.IntAdapter

object AmountDateTypeAdapter : Adapter<LoyaltyPointsTransactionsQuery.Transaction> {
    /**
     * fromJson's when branches rely on these positions, because selectName returns an index into
     * this list.
     */
    val fieldNames = listOf("amount", "dateTime", "type")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyPointsTransactionsQuery.Transaction) {
        writer.name("amount")
        IntAdapter.toJson(writer, customScalarAdapters, value.amount)
        writer.name("dateTime")
        AnyAdapter.toJson(writer, customScalarAdapters, value.dateTime)
        writer.name("type")
        writer.value(value.type.rawValue)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoyaltyPointsTransactionsQuery.Transaction {
        var amount: Int? = null
        var dateTime: Any? = null
        var type: LoyaltyPointsTransactionType? = null

        // selectName skips names not in fieldNames and returns -1 at the end of the object, which
        // ends the loop.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> amount = IntAdapter.fromJson(reader, customScalarAdapters)
                // AnyAdapter reads dateTime as an untyped JSON value.
                1 -> dateTime = AnyAdapter.fromJson(reader, customScalarAdapters)
                2 -> type = LoyaltyPointsTransactionType.safeValueOf(reader.nextString()!!)
                else -> break
            }
        }

        // A required field missing from the JSON leaves its variable null, so its !! throws
        // instead of a partial transaction being built.
        return LoyaltyPointsTransactionsQuery.Transaction(
            amount = amount!!,
            dateTime = dateTime!!,
            type = type!!
        )
    }
}
