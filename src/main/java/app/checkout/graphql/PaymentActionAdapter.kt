/*
 * Decodes one payment of the confirm-order mutation into a Payment with a required paymentId, an
 * optional action, a required mutation and a required list of transactions. The action, mutation
 * and transaction objects go to CheckoutPollActionAdapter, TypenameWithActionAdapter and
 * PaymentTypenameAdapter. Each of these is wrapped in obj(true), so the object is buffered. toJson
 * writes all four keys in RESPONSE_NAMES order through the same wrappers.
 */
package app.checkout.graphql

import app.checkout5.CheckoutConfirmOrderMutation.Action as Action2
import app.checkout5.CheckoutConfirmOrderMutation.Mutation
import app.checkout5.CheckoutConfirmOrderMutation.Payment
import app.checkout5.CheckoutConfirmOrderMutation.Transaction
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PaymentActionAdapter : Adapter<Payment> {
    private val RESPONSE_NAMES = listOf(
        "paymentId",
        "action",
        "mutation",
        "transactions",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Payment {
        var _paymentId: String? = null
        var _action: Action2? = null
        var _mutation: Mutation? = null
        var _transactions: List<Transaction>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _paymentId = StringAdapter.fromJson(reader, customScalarAdapters)
                // nullable() lets action be a JSON null, and a missing key has the same effect;
                // either way the Payment gets a null action.
                1 -> _action = CheckoutPollActionAdapter.obj(true).nullable()
                    .fromJson(reader, customScalarAdapters)

                2 -> _mutation = TypenameWithActionAdapter.obj(true)
                    .fromJson(reader, customScalarAdapters)

                // Each transaction element is buffered because PaymentTypenameAdapter reads
                // __typename and then rewinds to read the same element again through
                // PaymentDetailsAdapter.
                3 -> _transactions = PaymentTypenameAdapter.obj(true).list()
                    .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // paymentId, mutation and transactions must all be present, or their !! throws; an empty
        // transactions array still passes.
        return Payment(
            paymentId = _paymentId!!,
            action = _action,
            mutation = _mutation!!,
            transactions = _transactions!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Payment) {
        writer.name("paymentId")
        StringAdapter.toJson(writer, customScalarAdapters, value.paymentId)

        writer.name("action")
        CheckoutPollActionAdapter.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.action)

        writer.name("mutation")
        TypenameWithActionAdapter.obj(true).toJson(writer, customScalarAdapters, value.mutation)

        writer.name("transactions")
        PaymentTypenameAdapter.obj(true).list()
            .toJson(writer, customScalarAdapters, value.transactions)
    }
}
