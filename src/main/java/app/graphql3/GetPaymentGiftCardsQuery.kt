/*
 * Describes a GraphQL query with no variables that lists the gift cards from paymentsGetGiftCards,
 * each with its id, balance, card number, status and creation date. GiftCardsAdapter, wrapped with
 * obj(false), reads the reply into Data. The nested classes mirror the selection set: each
 * PaymentsGetGiftCard holds an optional Balance, and each Balance holds an Amount and a currency.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.GiftCardsAdapter
import app.model4.PaymentTokenStatus
import app.model4.PaymentTransactionCurrencies
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

 class GetPaymentGiftCardsQuery():
    Query<GetPaymentGiftCardsQuery.Data> {
  
  data class Data(
    val paymentsGetGiftCards: List<PaymentsGetGiftCard>,
  ): Query.Data

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun adapter(): Adapter<Data> = GiftCardsAdapter.obj(false)

  override fun document(): String = "query GetPaymentGiftCardsQuery { paymentsGetGiftCards { cardId balance { amount { amount formattedV2 } currency } cardNumber status createdDate } }"

  /**
   * The document declares no variables, so nothing is written here.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun equals(other: Any?): Boolean = other is GetPaymentGiftCardsQuery

  override fun hashCode(): Int = GetPaymentGiftCardsQuery::class.hashCode()

  override fun name(): String = "GetPaymentGiftCardsQuery"

   /**
    * cardId is the only field that cannot be null, so a card can arrive without a balance, number,
    * status or date.
    */
   data class PaymentsGetGiftCard(
    val cardId: String,
    val balance: Balance?,
    val cardNumber: String?,
    val status: PaymentTokenStatus?,
    val createdDate: Any?,
  )


   data class Balance(
    val amount: Amount,
    val currency: PaymentTransactionCurrencies,
  )


   /**
    * amount is the numeric value, and formattedV2 is a display string selected alongside it.
    */
   data class Amount(
    val amount: Double,
    val formattedV2: String,
  )

  companion object {
    private val OPERATION_ID: String =
        "a7ab8190ec544e5a07325edceb934ad36b7452fdf4d9954fef14ed670d2aad08"
  }

  override fun id(): String = OPERATION_ID
}
