package app.checkout5

import app.checkout.graphql.OrderTransactionsAdapter
import G6.B_2
import G6.C_2
import G6.G_2
import G6.d_2
import G6.p_2
import K6.g_2

/**
 * One run of the CheckoutLinkedPayments query for a single order, with orderId as its only
 * variable; instances with the same orderId are equal.
 */
data class CheckoutLinkedPaymentsQuery(
    val orderId: Int
) : G_2<CheckoutLinkedPaymentsQuery.Data> {
    override fun id(): String {
        return "b425c347501b6c9d2dc1d7d66da22d4dfc6b1fc527749aed5555aca7ba921999"
    }

    override fun name(): String {
        return "CheckoutLinkedPayments"
    }

    override fun b(): String {
        return "query CheckoutLinkedPayments(\$orderId: Int!) { paymentsGetOrderTransactions(orderId: \$orderId) { dct { cardId } giftCard { cardId } dorviRel { bookletsAmount } iDEAL { issuerId createdDate } } }"
    }

    /**
     * orderId is declared Int! in the query, so it is always written, with no presence check.
     */
    override fun c(writer: g_2, customScalarAdapters: p_2) {
        writer.J1("orderId")
        d_2.b.b(writer, customScalarAdapters, orderId)
    }

    override fun a(): B_2<Data> {
        return d_2.c(OrderTransactionsAdapter.INSTANCE, false)
    }

    data class Data(
        val paymentsGetOrderTransactions: PaymentsGetOrderTransactions?
    ) : C_2.a_2

    /**
     * The three card and booklet lists are non-null, so an order with no such payments gives empty
     * lists, not null; only iDEAL may be absent.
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

    data class IDEAL(
        val issuerId: String,
        val createdDate: Any?
    )

}
