/*
 * Maps one giftCard entry of the linked-payments response to a GiftCard holding its cardId string;
 * PaymentMethodsAdapter applies it to each element of the giftCard array.
 */
package app.checkout.graphql

import app.checkout5.CheckoutLinkedPaymentsQuery.GiftCard
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter

object GiftCardIdAdapter : Adapter<GiftCard> {
    private val RESPONSE_NAMES = listOf(
        "cardId",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GiftCard {
        var _cardId: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _cardId = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing cardId makes the !! throw, which aborts reading the giftCard list and, with
        // it, the whole PaymentsGetOrderTransactions object.
        return GiftCard(
            cardId = _cardId!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GiftCard) {
        writer.name("cardId")
        StringAdapter.toJson(writer, customScalarAdapters, value.cardId)
    }
}
