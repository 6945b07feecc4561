package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql.runtime.ReaderUtils
import app.graphql3.GetPaymentGiftCardsQuery.Amount2
import app.graphql3.GetPaymentGiftCardsQuery.Balance
import app.model4.PaymentTransactionCurrencies

/**
 * Adapter for Balance; a nested amount object plus a currency enum.
 */
object MoneyAdapter9 : Adapter3<Balance> {
  val fieldNames: List<String> = listOf("amount", "currency")

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Balance {
    var amount: Amount2? = null
    var currency: PaymentTransactionCurrencies? = null
    while(true) {
      when (reader.selectName(fieldNames)) {
        // The cast rejects a JSON null even though the wrapper itself would pass it through.
        0 -> amount = Adapters.nullable(FormattedAmountAdapter3,
            false).fromJson(reader, customScalarAdapters) as Amount2
        1 -> {
          // Currency strings that are not recognized become UNKNOWN__, so new server values do not
          // break parsing.
          val __currency =
              PaymentTransactionCurrencies.safeValueOf(ReaderUtils.readRawString(reader, "reader",
                  customScalarAdapters, "customScalarAdapters"))
          currency = when {
            __currency != null -> __currency
            else -> PaymentTransactionCurrencies.UNKNOWN__
          }
        }
        else -> break
      }
    }
    // Both fields are required; a missing amount or currency makes its !! throw.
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
    Adapters.nullable(FormattedAmountAdapter3, false).toJson(writer, customScalarAdapters,
        value.amount)
    writer.name("currency")
    // The currency is written as its rawValue string.
    writer.value(value.currency.rawValue)
  }
}
