package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.LoyaltyPointsTransactionsQuery
import app.model4.LoyaltyPointsTransactionType

/**
 * Converts a loyalty points transaction. All three fields are required.
 */
object AmountDateTypeAdapter : Adapter3<LoyaltyPointsTransactionsQuery.Transaction> {
    val fieldNames = listOf("amount", "dateTime", "type")

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyPointsTransactionsQuery.Transaction) {
        writer.name("amount")
        Adapters.IntAdapter.write(writer, customScalarAdapters, value.amount)
        writer.name("dateTime")
        // dateTime has the type Any and goes through AnyAdapter, so its JSON form is written back
        // unchanged.
        Adapters.AnyAdapter.write(writer, customScalarAdapters, value.dateTime)
        writer.name("type")
        writer.value(value.type.rawValue)
    }

    override fun read(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters
    ): LoyaltyPointsTransactionsQuery.Transaction {
        var amount: Int? = null
        var dateTime: Any? = null
        var type: LoyaltyPointsTransactionType? = null

        // Keys are matched by their index in fieldNames. An unmatched result ends the object.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> amount = Adapters.IntAdapter.read(reader, customScalarAdapters)
                1 -> dateTime = Adapters.AnyAdapter.read(reader, customScalarAdapters)
                // A JSON null type throws at !! here.
                2 -> type = LoyaltyPointsTransactionType.safeValueOf(reader.nextString()!!)
                else -> break
            }
        }

        // A missing amount, dateTime or type throws a NullPointerException at its !!.
        return LoyaltyPointsTransactionsQuery.Transaction(
            amount = amount!!,
            dateTime = dateTime!!,
            type = type!!
        )
    }
}
