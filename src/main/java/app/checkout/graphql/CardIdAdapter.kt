/*
 * Maps one dct entry of the linked-payments response to a Dct holding its cardId string, and
 * writes it back the same way. PaymentMethodsAdapter uses it as the per-element adapter behind the
 * dct list.
 */
package app.checkout.graphql

import app.checkout5.CheckoutLinkedPaymentsQuery.Dct
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter

object CardIdAdapter : Adapter<Dct> {
    private val RESPONSE_NAMES = listOf(
        "cardId",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Dct {
        var _cardId: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _cardId = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // cardId is required: an element without it makes the !! throw, which fails the whole dct
        // list.
        return Dct(
            cardId = _cardId!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Dct) {
        writer.name("cardId")
        StringAdapter.toJson(writer, customScalarAdapters, value.cardId)
    }
}
