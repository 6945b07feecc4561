/*
 * Maps one loyalty points transaction to Transaction and back. A transaction has an integer
 * amount, a date time of any JSON type and a transaction type enum, and all three fields are
 * required. Unlisted type strings map to UNKNOWN__.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchDorviRelTransactionQuery.Transaction
import app.model4.LoyaltyPointsTransactionType
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.IntAdapter

object TransactionAdapter : Adapter<Transaction> {
  val fieldNames: List<String> = listOf("amount", "dateTime", "type")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Transaction {
    var amount: Int? = null
    var dateTime: Any? = null
    var type: LoyaltyPointsTransactionType? = null
    while(true) {
      when (reader.selectName(fieldNames)) {
        0 -> amount = IntAdapter.fromJson(reader, customScalarAdapters) as Int
        // AnyAdapter keeps the dateTime value as whatever JSON it holds, with no date parsing, and
        // the field is still required by the !! when the Transaction is built.
        1 -> dateTime = AnyAdapter.fromJson(reader, customScalarAdapters)
        2 -> {
          val __type =
              LoyaltyPointsTransactionType.safeValueOf(reader.nextString()!!)
          // A type string for which safeValueOf returns null becomes UNKNOWN__, so an unlisted
          // transaction type still parses.
          type = when {
            __type != null -> __type
            else -> LoyaltyPointsTransactionType.UNKNOWN__
          }
        }
        else -> break
      }
    }
    return Transaction(
        amount = amount!!,
        dateTime = dateTime!!,
        type = type!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Transaction,
  ) {
    writer.name("amount")
    IntAdapter.toJson(writer, customScalarAdapters, value.amount)
    writer.name("dateTime")
    AnyAdapter.toJson(writer, customScalarAdapters, value.dateTime)
    writer.name("type")
    // The enum goes out as its rawValue, matching the string fromJson expects to read.
    writer.value(value.type.rawValue)
  }
}
