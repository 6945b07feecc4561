/*
 * Reads the top-level data of the linked-payments query, whose only field,
 * paymentsGetOrderTransactions, is handed to PaymentMethodsAdapter and may be null. toJson mirrors
 * this, always writing the key and delegating the object's contents back to the same adapter.
 */
package app.checkout.graphql

import app.checkout5.CheckoutLinkedPaymentsQuery
import app.checkout5.CheckoutLinkedPaymentsQuery.PaymentsGetOrderTransactions
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OrderTransactionsAdapter : Adapter<CheckoutLinkedPaymentsQuery.Data> {
    private val RESPONSE_NAMES = listOf(
        "paymentsGetOrderTransactions",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckoutLinkedPaymentsQuery.Data {
        var _paymentsGetOrderTransactions: PaymentsGetOrderTransactions? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() returns null for a JSON null without entering PaymentMethodsAdapter,
                // so only a present object has to carry that adapter's required dct, giftCard and
                // dorviRel lists.
                0 -> _paymentsGetOrderTransactions = PaymentMethodsAdapter.obj(false).nullable()
                    .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // A missing key also leaves the field null, just as an explicit null does.
        return CheckoutLinkedPaymentsQuery.Data(
            paymentsGetOrderTransactions = _paymentsGetOrderTransactions,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckoutLinkedPaymentsQuery.Data) {
        writer.name("paymentsGetOrderTransactions")
        PaymentMethodsAdapter.obj(false).nullable()
            .toJson(writer, customScalarAdapters, value.paymentsGetOrderTransactions)
    }
}
