/*
 * Converts one gift card object from the payment gift card query between JSON and the generated
 * Kotlin class. fromJson collects the five keys into local variables in whatever order they
 * arrive, then builds the card. toJson writes them back in the fixed key order. The balance and
 * status values go through MoneyAdapter9 and LevelEnumAdapter, each wrapped with nullable() so
 * that a JSON null becomes a Kotlin null.
 */
package app.graphql.adapters

import app.adapters.LevelEnumAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import app.graphql3.GetPaymentGiftCardsQuery
import app.model4.PaymentTokenStatus
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CardAdapter5 : Adapter<GetPaymentGiftCardsQuery.PaymentsGetGiftCard> {
  /**
   * Positions in this list are the indexes that selectName returns, so the when branches below
   * depend on this order. Adding a key means adding a branch with its index.
   */
  val RESPONSE_KEYS = listOf("cardId", "balance", "cardNumber", "status", "createdDate")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPaymentGiftCardsQuery.PaymentsGetGiftCard {
    var cardId: String? = null
    var balance: GetPaymentGiftCardsQuery.Balance? = null
    var cardNumber: String? = null
    var status: PaymentTokenStatus? = null
    var createdDate: Any? = null
    while (true) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> cardId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> balance = MoneyAdapter9.obj(false).nullable().fromJson(reader, customScalarAdapters)
        2 -> cardNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> status = LevelEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
        4 -> createdDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // cardId is the only required field. If its key never arrived, it is still null and the !!
    // throws. The other four fields stay null when absent.
    return GetPaymentGiftCardsQuery.PaymentsGetGiftCard(
      cardId = cardId!!,
      balance = balance,
      cardNumber = cardNumber,
      status = status,
      createdDate = createdDate,
    )
  }

  /**
   * Writes only the five name/value pairs, with no beginObject or endObject, so the caller must
   * open and close the enclosing JSON object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPaymentGiftCardsQuery.PaymentsGetGiftCard) {
    writer.name("cardId")
    StringAdapter.toJson(writer, customScalarAdapters, value.cardId)
    writer.name("balance")
    MoneyAdapter9.obj(false).nullable().toJson(writer, customScalarAdapters, value.balance)
    writer.name("cardNumber")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cardNumber)
    writer.name("status")
    LevelEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.status)
    writer.name("createdDate")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdDate)
  }
}
