/*
 * Maps the action object of the authorize payment mutation: a required paymentId string, a
 * required list of transactions, a required mutation object and an optional nested action. The
 * nested objects use obj(true), which asks the object wrapper to buffer each object before the
 * inner adapter reads it. transactions also go through list(), and action through nullable().
 * toJson mirrors fromJson key by key in RESPONSE_NAMES order.
 */
package app.graphql.adapters

import app.graphql3.AuthorizePaymentMutation.Action as AuthorizePaymentAction
import app.graphql3.AuthorizePaymentMutation.Action1
import app.graphql3.AuthorizePaymentMutation.Transaction1
import app.graphql3.AuthorizePaymentMutation.Mutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PaymentActionAdapter2 : Adapter<AuthorizePaymentAction> {
    /**
     * Branches 0 to 3 in fromJson follow this order.
     */
    val RESPONSE_NAMES = listOf("paymentId", "transactions", "mutation", "action")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): AuthorizePaymentAction {
        var paymentId: String? = null
        var transactions: List<Transaction1>? = null
        var mutation: Mutation? = null
        var action: Action1? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> paymentId = StringAdapter.fromJson(reader, customScalarAdapters)
                // Each array element is read as a buffered object by TypenameFragmentAdapter, and
                // an empty array gives an empty list. Only action is wrapped in nullable(), so
                // transactions, like mutation, must hold a value.
                1 -> transactions = TypenameFragmentAdapter
                    .obj(true).list().fromJson(reader, customScalarAdapters)
                2 -> mutation = TypenameAdapter.obj(true).fromJson(reader, customScalarAdapters)
                3 -> action = ActionAdapter.instance
                    .obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent paymentId, transactions or mutation throws at its !!; only action may stay
        // null.
        return AuthorizePaymentAction(
            paymentId = paymentId!!,
            transactions = transactions!!,
            mutation = mutation!!,
            action = action,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AuthorizePaymentAction,
    ) {
        writer.name("paymentId")
        StringAdapter.toJson(writer, customScalarAdapters, value.paymentId)
        writer.name("transactions")
        TypenameFragmentAdapter
            .obj(true).list().toJson(writer, customScalarAdapters, value.transactions)
        writer.name("mutation")
        TypenameAdapter.obj(true).toJson(writer, customScalarAdapters, value.mutation)
        writer.name("action")
        // Written through the same buffered, nullable chain used to read it, so a null action
        // appears as a JSON null rather than being left out.
        ActionAdapter.instance.obj(true).nullable().toJson(writer, customScalarAdapters, value.action)
    }
}
