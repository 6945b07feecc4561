/*
 * Describes a GraphQL query that fetches the transactions tied to one order, chosen by orderId.
 * The operation text, fixed id and name are constants. serializeVariables writes orderId into the
 * request variables, and adapter() passes response parsing to OrderTransactionsAdapter. The nested
 * data classes mirror the selection set field for field.
 */
package app.checkout5

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.obj
import app.checkout.graphql.OrderTransactionsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

data class CheckoutLinkedPaymentsQuery(
    val orderId: Int
) : Query<CheckoutLinkedPaymentsQuery.Data> {
    override fun id(): String {
        return "b425c347501b6c9d2dc1d7d66da22d4dfc6b1fc527749aed5555aca7ba921999"
    }

    override fun name(): String {
        return "CheckoutLinkedPayments"
    }

    override fun document(): String {
        return "query CheckoutLinkedPayments(\$orderId: Int!) { paymentsGetOrderTransactions(orderId: \$orderId) { dct { cardId } giftCard { cardId } dorviRel { bookletsAmount } iDEAL { issuerId createdDate } } }"
    }

    /**
     * orderId is a non-null Int and is declared Int!, so it is written without any Optional check.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("orderId")
        IntAdapter.toJson(writer, customScalarAdapters, orderId)
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): Adapter<Data> {
        return OrderTransactionsAdapter.obj(false)
    }

    data class Data(
        val paymentsGetOrderTransactions: PaymentsGetOrderTransactions?
    ) : Query.Data

    /**
     * The three lists are non-null Kotlin types while iDEAL is nullable, so only iDEAL can be
     * missing in parsed data; an empty list stands for no entries.
     */
    data class PaymentsGetOrderTransactions(
        val dct: List<Dct>,
        val giftCard: List<GiftCard>,
        val dorviRel: List<PurchaseStamp>,
        val iDEAL: IDEAL?
    )

    data class Dct(
        val cardId: String
    )

    data class GiftCard(
        val cardId: String
    )

    data class PurchaseStamp(
        val bookletsAmount: Int
    )

    /**
     * createdDate is kept as Any?, so callers must check its runtime type before use.
     */
    data class IDEAL(
        val issuerId: String,
        val createdDate: Any?
    )

}
