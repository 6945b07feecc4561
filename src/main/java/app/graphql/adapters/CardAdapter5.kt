package app.graphql.adapters

import app.adapters.LevelEnumAdapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql.runtime.Adapter3
import app.graphql3.GetPaymentGiftCardsQuery
import app.model4.PaymentTokenStatus

/**
 * Reads and writes one gift card object; cardId is the only field that must be present, the other
 * four may be absent or null.
 */
object CardAdapter5 : Adapter3<GetPaymentGiftCardsQuery.PaymentsGetGiftCard> {
  /**
   * The position of each name here is the index selectName returns, so reordering this list shifts
   * which branch reads which field.
   */
  val RESPONSE_KEYS = listOf("cardId", "balance", "cardNumber", "status", "createdDate")
  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): GetPaymentGiftCardsQuery.PaymentsGetGiftCard {
    var cardId: String? = null
    var balance: GetPaymentGiftCardsQuery.Balance? = null
    var cardNumber: String? = null
    var status: PaymentTokenStatus? = null
    var createdDate: Any? = null
    // Fields may arrive in any order; the loop ends when selectName returns an index outside the
    // list.
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> cardId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> balance = Adapters.nullable(Adapters.obj(MoneyAdapter9, false)).fromJson(reader, customScalarAdapters)
        2 -> cardNumber = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> status = Adapters.nullable(LevelEnumAdapter).fromJson(reader, customScalarAdapters)
        4 -> createdDate = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without cardId fails here with a NullPointerException, since only cardId is
    // forced non-null.
    return GetPaymentGiftCardsQuery.PaymentsGetGiftCard(
      cardId = cardId!!,
      balance = balance,
      cardNumber = cardNumber,
      status = status,
      createdDate = createdDate,
    )
  }

  /**
   * Writes fields in the same order as the key list, emitting explicit nulls for absent optional
   * fields.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPaymentGiftCardsQuery.PaymentsGetGiftCard) {
    writer.name("cardId")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.cardId)
    writer.name("balance")
    Adapters.nullable(Adapters.obj(MoneyAdapter9, false)).toJson(writer, customScalarAdapters, value.balance)
    writer.name("cardNumber")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.cardNumber)
    writer.name("status")
    Adapters.nullable(LevelEnumAdapter).toJson(writer, customScalarAdapters, value.status)
    writer.name("createdDate")
    Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdDate)
  }
}
