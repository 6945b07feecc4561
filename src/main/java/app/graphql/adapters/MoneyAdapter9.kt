/*
 * Reads and writes a gift card balance made of a nested amount object and a currency enum. The
 * amount goes through FormattedAmountAdapter3 wrapped by obj(false), and the currency string is
 * matched against PaymentTransactionCurrencies. Both fields are required when the Balance is
 * built.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.obj

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.GetPaymentGiftCardsQuery.Amount as Amount2
import app.graphql3.GetPaymentGiftCardsQuery.Balance
import app.model4.PaymentTransactionCurrencies
import com.apollographql.apollo3.api.nullable

object MoneyAdapter9 : Adapter<Balance> {
  val fieldNames: List<String> = listOf("amount", "currency")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Balance {
    var amount: Amount2? = null
    var currency: PaymentTransactionCurrencies? = null
    while(true) {
      when (reader.selectName(fieldNames)) {
        0 -> amount = FormattedAmountAdapter3.obj(false).fromJson(reader, customScalarAdapters) as Amount2
        1 -> {
          val __currency =
              PaymentTransactionCurrencies.safeValueOf(reader.nextString()!!)
          // When safeValueOf returns null for a currency string, the value falls back to
          // UNKNOWN__, so an unlisted code does not stop parsing.
          currency = when {
            __currency != null -> __currency
            else -> PaymentTransactionCurrencies.UNKNOWN__
          }
        }
        else -> break
      }
    }
    return Balance(
        amount = amount!!,
        currency = currency!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Balance,
  ) {
    writer.name("amount")
    FormattedAmountAdapter3.obj(false).toJson(writer, customScalarAdapters,
        value.amount)
    writer.name("currency")
    // The enum is written as its rawValue string, which is the form fromJson reads back.
    writer.value(value.currency.rawValue)
  }
}
